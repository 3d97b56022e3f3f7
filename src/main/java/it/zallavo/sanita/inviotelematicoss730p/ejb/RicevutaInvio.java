/*
 * JAXB bean for the upload receipt: the protocollo the service assigns and the text of the
 * outcome.
 */
package it.zallavo.sanita.inviotelematicoss730p.ejb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per ricevutaInvio complex type: protocollo assegnato all'invio
 * e descrizione dell'esito.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ricevutaInvio", propOrder = { "protocollo", "descrizioneEsito" })
public class RicevutaInvio {

 // The protocollo returned here is the value that DatiInput.setProtocollo takes in later
 // error-detail or receipt requests.
 protected String protocollo;
 protected String descrizioneEsito;

 public String getProtocollo() {
  return protocollo;
 }

 public void setProtocollo(String value) {
  this.protocollo = value;
 }

 public String getDescrizioneEsito() {
  return descrizioneEsito;
 }

 public void setDescrizioneEsito(String value) {
  this.descrizioneEsito = value;
 }

}
