/*
 * Service endpoint interface for the error-detail operation. JAX-WS builds a client proxy from it,
 * wraps the DatiInput argument in a DettaglioErrori element and unwraps the DatiOutput result from
 * DettaglioErroriResponse.
 */
package it.talvalix.sanita.p730.dettaglioerrori;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://dettaglioerrori.p730.sanita.talvalix.it/", name = "DettaglioErrori730")
public interface DettaglioErrori730 {

 /**
  * The empty targetNamespace leaves the parameter and result elements unqualified inside the
  * namespaced wrappers, and changing it alters the XML sent and expected.
  */
 @WebResult(name = "DatiOutputRichiesta", targetNamespace = "")
 @RequestWrapper(localName = "DettaglioErrori", targetNamespace = "http://dettaglioerrori.p730.sanita.talvalix.it/", className = "it.talvalix.sanita.p730.dettaglioerrori.DettaglioErrori")
 @WebMethod(operationName = "DettaglioErrori")
 @ResponseWrapper(localName = "DettaglioErroriResponse", targetNamespace = "http://dettaglioerrori.p730.sanita.talvalix.it/", className = "it.talvalix.sanita.p730.dettaglioerrori.DettaglioErroriResponse")
 public DatiOutput dettaglioErrori(
   @WebParam(name = "DatiInputRichiesta", targetNamespace = "") DatiInput datiInputRichiesta);
}
