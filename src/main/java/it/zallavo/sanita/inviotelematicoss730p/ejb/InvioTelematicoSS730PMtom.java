/*
 * Service endpoint interface for the expense upload. JAX-WS wraps the seven parameters in an
 * inviaFileMtom element and returns the RicevutaInvio taken from inviaFileMtomResponse.
 */
package it.zallavo.sanita.inviotelematicoss730p.ejb;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ejb.inviotelematicoss730p.sanita.zallavo.it/", name = "InvioTelematicoSS730pMtom")
public interface InvioTelematicoSS730PMtom {

 /**
  * Each parameter name becomes an unqualified element of the wrapper, in the declared order;
  * documento is the byte array that InviaFileMtom binds as application/octet-stream.
  */
 @WebResult(name = "return", targetNamespace = "")
 @RequestWrapper(localName = "inviaFileMtom", targetNamespace = "http://ejb.inviotelematicoss730p.sanita.zallavo.it/", className = "it.zallavo.sanita.inviotelematicoss730p.ejb.InviaFileMtom")
 @WebMethod
 @ResponseWrapper(localName = "inviaFileMtomResponse", targetNamespace = "http://ejb.inviotelematicoss730p.sanita.zallavo.it/", className = "it.zallavo.sanita.inviotelematicoss730p.ejb.InviaFileMtomResponse")
 public RicevutaInvio inviaFileMtom(
   @WebParam(name = "nomeFileAllegato", targetNamespace = "") String nomeFileAllegato,
   @WebParam(name = "pincodeInvianteCifrato", targetNamespace = "") String pincodeInvianteCifrato,
   @WebParam(name = "datiProprietario", targetNamespace = "") Proprietario datiProprietario,
   @WebParam(name = "opzionale1", targetNamespace = "") String opzionale1,
   @WebParam(name = "opzionale2", targetNamespace = "") String opzionale2,
   @WebParam(name = "opzionale3", targetNamespace = "") String opzionale3,
   @WebParam(name = "documento", targetNamespace = "") byte[] documento);
}
