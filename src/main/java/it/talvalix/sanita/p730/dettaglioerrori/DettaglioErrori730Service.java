/*
 * JAX-WS client factory for the error-detail service. A static block resolves the WSDL file under
 * App.cartellaCorrente, the constructor passes that URL and the service QName to Service, and the
 * getter returns a typed DettaglioErrori730 proxy for the named port.
 */
package it.talvalix.sanita.p730.dettaglioerrori;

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

@WebServiceClient(name = "DettaglioErrori730Service", wsdlLocation = "file://dati/DettaglioErrori730Service.wsdl", targetNamespace = "http://dettaglioerrori.p730.sanita.talvalix.it/")
public class DettaglioErrori730Service extends Service {

 public final static URL WSDL_LOCATION;

 public final static QName SERVICE = new QName(
   "http://dettaglioerrori.p730.sanita.talvalix.it/", "DettaglioErrori730Service");
 public final static QName DettaglioErrori730Port = new QName(
   "http://dettaglioerrori.p730.sanita.talvalix.it/", "DettaglioErrori730Port");
 static {
  URL url = null;
  // App.cartellaCorrente is read once, when this class is first loaded, so it must be set before
  // that; the constructor uses this path, not the annotation's wsdlLocation.
  File wsdl = new File(App.cartellaCorrente + "/dati/DettaglioErrori730Service.wsdl");
  try {
   url = wsdl.toURI().toURL();
  } catch (MalformedURLException e) {
   // A failure here is only logged, and WSDL_LOCATION stays null.
   Logger.getLogger(DettaglioErrori730Service.class.getName()).log(Level.INFO,
     "Can not initialize the default wsdl from {0}", wsdl);
  }
  WSDL_LOCATION = url;
 }

 public DettaglioErrori730Service() {
  super(WSDL_LOCATION, SERVICE);
 }

 @WebEndpoint(name = "DettaglioErrori730Port")
 public DettaglioErrori730 getDettaglioErrori730Port() {
  // The port QName must match the WSDL; the proxy's endpoint address can still be changed through
  // its request context.
  return super.getPort(DettaglioErrori730Port, DettaglioErrori730.class);
 }

}
