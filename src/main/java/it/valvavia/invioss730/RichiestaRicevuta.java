package it.valvavia.invioss730;

import it.talvalix.sanita.p730.ricevutapdf.DatiInput;
import it.talvalix.sanita.p730.ricevutapdf.DatiOutput;
import it.talvalix.sanita.p730.ricevutapdf.RicevutaPdf730;
import it.talvalix.sanita.p730.ricevutapdf.RicevutePdf;

import javax.xml.ws.BindingProvider;

/**
 * Classe di interrogazione Ricevute
 * 
 */

public class RichiestaRicevuta 
	{
	/**
	 * @param ope dati dell'operatore (endpoint e credenziali)
	 * @param datiInput dati della richiesta
	 * @return risposta del servizio ricevute
	 * @throws Exception
	 */
	public DatiOutput inviaRichiesta(OperatoreSpese ope, DatiInput datiInput) throws Exception
		{RicevutePdf service ;
		RicevutaPdf730 port; 
		BindingProvider bp;
		
		//WS richiesta ricevute
		service = new RicevutePdf();
		// A new service and port are created on every call, so no connection state is kept between
		// requests.
		port = service.getRicevutaPdf730Port();
		
		// set properties
		bp = (BindingProvider) port;
		// The endpoint comes from urlMtom. Credentials use the standard JAX-WS username and
		// password properties, with passwordWS as the password.
		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, ope.urlMtom);
		bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, ope.getUsername());
		bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, ope.getPasswordWS());

		// call method with DatiInput
		return port.ricevutaPdf(datiInput);
		}
	}
