package it.talvalix.sanita.p730.ricevutapdf;

import it.valvavia.invioss730.App;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ricevutePdf", wsdlLocation = "file://dati/RicevutaPdf730Service.wsdl", targetNamespace = "http://ricevutapdf.p730.sanita.talvalix.it/")
public class RicevutePdf extends Service {

 /**
  * Set once in the static block below; null if the URL could not be built.
  */
 public final static URL WSDL_LOCATION;

 public final static QName SERVICE = new QName(
   "http://ricevutapdf.p730.sanita.talvalix.it/", "ricevutePdf");
 public final static QName RicevutaPdf730Port = new QName(
   "http://ricevutapdf.p730.sanita.talvalix.it/", "RicevutaPdf730Port");
 static {
  URL url = null;
  File wsdl = new File(App.cartellaCorrente + "/dati/RicevutaPdf730Service.wsdl");
  try {
   // Built once at class load from App.cartellaCorrente, so later changes to that value do not
   // affect WSDL_LOCATION. The file URI is right on Windows and Linux alike.
   url = wsdl.toURI().toURL();
  } catch (MalformedURLException e) {
   Logger
     .getLogger(RicevutePdf.class.getName())
     .log(Level.INFO,
       "Can not initialize the default wsdl from {0}",
       wsdl);
  }
  // Assigned outside the try so the final field always gets a value, null when the URL constructor
  // threw.
  WSDL_LOCATION = url;
 }

 public RicevutePdf(URL wsdlLocation) {
  super(wsdlLocation, SERVICE);
 }

 public RicevutePdf(URL wsdlLocation, QName serviceName) {
  super(wsdlLocation, serviceName);
 }

 /**
  * Uses WSDL_LOCATION and the SERVICE name; the constructors taking a URL let callers use another
  * WSDL file.
  */
 public RicevutePdf() {
  super(WSDL_LOCATION, SERVICE);
 }

 public RicevutePdf(WebServiceFeature... features) {
  super(WSDL_LOCATION, SERVICE, features);
 }

 public RicevutePdf(URL wsdlLocation, WebServiceFeature... features) {
  super(wsdlLocation, SERVICE, features);
 }

 public RicevutePdf(URL wsdlLocation, QName serviceName,
   WebServiceFeature... features) {
  super(wsdlLocation, serviceName, features);
 }

 /**
  *
  * @return returns RicevutaPdf730
  */
 @WebEndpoint(name = "RicevutaPdf730Port")
 public RicevutaPdf730 getRicevutaPdf730Port() {
  // RicevutaPdf730Port must match a port name in the loaded WSDL for the proxy to be created.
  return super.getPort(RicevutaPdf730Port, RicevutaPdf730.class);
 }

 /**
  *
  * @param features
  *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
  *            on the proxy. Supported features not in the
  *            <code>features</code> parameter will have their default
  *            values.
  * @return returns RicevutaPdf730
  */
 @WebEndpoint(name = "RicevutaPdf730Port")
 public RicevutaPdf730 getRicevutaPdf730Port(WebServiceFeature... features) {
  return super
    .getPort(RicevutaPdf730Port, RicevutaPdf730.class, features);
 }

}
