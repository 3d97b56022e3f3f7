/*
 * Sends one error-detail request to the SOAP service per call. It points the generated port at
 * ope.urlMtom and attaches the operator's username and web-service password as HTTP credentials
 * before calling dettaglioErrori.
 */
package it.valvavia.invioss730;

import it.talvalix.sanita.p730.dettaglioerrori.DatiInput;
import it.talvalix.sanita.p730.dettaglioerrori.DatiOutput;
import it.talvalix.sanita.p730.dettaglioerrori.DettaglioErrori730;
import it.talvalix.sanita.p730.dettaglioerrori.DettaglioErrori730Service;

import javax.xml.ws.BindingProvider;

public class DettaglioErrori {

	public DatiOutput inviaRichiesta(OperatoreSpese ope, DatiInput di) throws Exception {
		DettaglioErrori730Service service = new DettaglioErrori730Service();

		DettaglioErrori730 port = service.getDettaglioErrori730Port();
		BindingProvider bp = (BindingProvider) port;
		// The endpoint comes from the operator rather than from the service description.
		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, ope.urlMtom);

		bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, ope.getUsername());
		bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, ope.getPasswordWS());

		return port.dettaglioErrori(di);
	}



}
