/*
 * JAXB bean for a positive outcome: it holds the single DettaglioEsitoPositivo that carries the
 * zipped CSV bytes.
 */
package it.talvalix.sanita.p730.dettaglioerrori;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per esitiPositivi complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esitiPositivi", propOrder = { "dettagliEsito" })
public class EsitiPositivi {

 // Marked required, so the schema expects this element whenever esitiPositivi is present.
 @XmlElement(required = true)
 protected DettaglioEsitoPositivo dettagliEsito;

 public DettaglioEsitoPositivo getDettagliEsito() {
  return dettagliEsito;
 }

 public void setDettagliEsito(DettaglioEsitoPositivo value) {
  this.dettagliEsito = value;
 }

}
