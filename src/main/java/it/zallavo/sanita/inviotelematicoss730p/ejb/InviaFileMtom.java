package it.zallavo.sanita.inviotelematicoss730p.ejb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per inviaFileMtom complex type, la richiesta del servizio: il
 * documento viaggia come allegato MTOM.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inviaFileMtom", propOrder = { "nomeFileAllegato", "pincodeInvianteCifrato", "datiProprietario",
  "opzionale1", "opzionale2", "opzionale3", "documento" })
public class InviaFileMtom {

 protected String nomeFileAllegato;
 protected String pincodeInvianteCifrato;
 protected Proprietario datiProprietario;
 protected String opzionale1;
 protected String opzionale2;
 protected String opzionale3;
 @XmlMimeType("application/octet-stream")
 protected byte[] documento;

}
