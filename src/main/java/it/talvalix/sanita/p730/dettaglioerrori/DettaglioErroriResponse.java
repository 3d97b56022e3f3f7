/*
 * JAXB binding of the service reply, read and written through its fields: it wraps one DatiOutput,
 * which holds the positive and negative outcomes.
 */
package it.talvalix.sanita.p730.dettaglioerrori;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per DettaglioErroriResponse complex type, la risposta del
 * servizio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DettaglioErroriResponse", propOrder = { "datiOutputRichiesta" })
public class DettaglioErroriResponse {

 // The XML element name is capitalised, unlike the Java field, so this annotation sets the name
 // used when reading and writing.
 @XmlElement(name = "DatiOutputRichiesta")
 protected DatiOutput datiOutputRichiesta;

 public DatiOutput getDatiOutputRichiesta() {
  return datiOutputRichiesta;
 }

 public void setDatiOutputRichiesta(DatiOutput value) {
  this.datiOutputRichiesta = value;
 }

}
