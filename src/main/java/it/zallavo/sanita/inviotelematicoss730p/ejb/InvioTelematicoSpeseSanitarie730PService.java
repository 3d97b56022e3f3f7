/*
 * JAX-WS client factory for the expense-upload service. A static block resolves the WSDL file
 * under App.cartellaCorrente, the constructor passes that URL and the service QName to Service,
 * and the getter returns a typed InvioTelematicoSS730PMtom proxy.
 */
package it.zallavo.sanita.inviotelematicoss730p.ejb;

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

@WebServiceClient(name = "InvioTelematicoSpeseSanitarie730pService", wsdlLocation = "file://dati/InvioTelematicoSpeseSanitarie730PService.wsdl", targetNamespace = "http://ejb.inviotelematicoss730p.sanita.zallavo.it/")
public class InvioTelematicoSpeseSanitarie730PService extends Service {

 public final static URL WSDL_LOCATION;

 public final static QName SERVICE = new QName(
   "http://ejb.inviotelematicoss730p.sanita.zallavo.it/", "InvioTelematicoSpeseSanitarie730pService");
 /**
  * The local name uses a lowercase p ("SS730pMtomPort") while the Java constant uses an uppercase
  * P; the string must match the WSDL exactly.
  */
 public final static QName InvioTelematicoSS730PMtomPort = new QName(
   "http://ejb.inviotelematicoss730p.sanita.zallavo.it/", "InvioTelematicoSS730pMtomPort");
 static {
  URL url = null;
  // App.cartellaCorrente is read once, when this class is first loaded, so it must be set before
  // that; the constructor uses this path, not the annotation's wsdlLocation.
  File wsdl = new File(App.cartellaCorrente + "/dati/InvioTelematicoSpeseSanitarie730PService.wsdl");
  try {
   url = wsdl.toURI().toURL();
  } catch (MalformedURLException e) {
   // A failure here is only logged, and WSDL_LOCATION stays null.
   Logger.getLogger(InvioTelematicoSpeseSanitarie730PService.class.getName()).log(Level.INFO,
     "Can not initialize the default wsdl from {0}", wsdl);
  }
  WSDL_LOCATION = url;
 }

 public InvioTelematicoSpeseSanitarie730PService() {
  super(WSDL_LOCATION, SERVICE);
 }

 @WebEndpoint(name = "InvioTelematicoSS730pMtomPort")
 public InvioTelematicoSS730PMtom getInvioTelematicoSS730PMtomPort() {
  return super.getPort(InvioTelematicoSS730PMtomPort, InvioTelematicoSS730PMtom.class);
 }

}
