/*
 * Defines the remote operation that a JAX-WS proxy from RicevutePdf.getRicevutaPdf730Port
 * implements: the DatiInput argument travels inside a RicevutaPdf request element, and the
 * DatiOutput result is unwrapped from RicevutaPdfResponse.
 */
package it.talvalix.sanita.p730.ricevutapdf;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Pointing at ObjectFactory puts the wrapper and element classes registered there into the JAXB
 * context that the proxy uses.
 */
@WebService(targetNamespace = "http://ricevutapdf.p730.sanita.talvalix.it/", name = "RicevutaPdf730")
@XmlSeeAlso({ ObjectFactory.class })
public interface RicevutaPdf730 {

 // The empty targetNamespace values make DatiOutputRichiesta and DatiInputRichiesta unqualified
 // children inside the namespaced wrapper elements.
 @WebResult(name = "DatiOutputRichiesta", targetNamespace = "")
 @RequestWrapper(localName = "RicevutaPdf", targetNamespace = "http://ricevutapdf.p730.sanita.talvalix.it/", className = "it.talvalix.sanita.p730.ricevutapdf.RicevutaPdf")
 @WebMethod(operationName = "RicevutaPdf")
 @ResponseWrapper(localName = "RicevutaPdfResponse", targetNamespace = "http://ricevutapdf.p730.sanita.talvalix.it/", className = "it.talvalix.sanita.p730.ricevutapdf.RicevutaPdfResponse")
 public DatiOutput ricevutaPdf(
   @WebParam(name = "DatiInputRichiesta", targetNamespace = "") DatiInput datiInputRichiesta);
}
