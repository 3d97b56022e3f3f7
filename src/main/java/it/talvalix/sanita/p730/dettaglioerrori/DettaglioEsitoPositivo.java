package it.talvalix.sanita.p730.dettaglioerrori;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per dettaglioEsitoPositivo complex type: csv contiene i byte
 * dello zip con il file CSV degli errori.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dettaglioEsitoPositivo", propOrder = { "csv" })
public class DettaglioEsitoPositivo {

 @XmlElement(required = true)
 protected byte[] csv;

 public byte[] getCsv() {
  return csv;
 }

 public void setCsv(byte[] value) {
  this.csv = value;
 }

}
