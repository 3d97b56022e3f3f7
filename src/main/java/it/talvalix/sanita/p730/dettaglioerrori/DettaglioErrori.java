/*
 * Wrapper that JAXB uses for the DettaglioErrori request element; it holds the one DatiInput that
 * the service interface takes as its parameter.
 */
package it.talvalix.sanita.p730.dettaglioerrori;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per DettaglioErrori complex type, la richiesta del servizio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DettaglioErrori", propOrder = { "datiInputRichiesta" })
public class DettaglioErrori {

 // The XML name is capitalised, so without this annotation the field name would not match
 // DatiInputRichiesta.
 @XmlElement(name = "DatiInputRichiesta")
 protected DatiInput datiInputRichiesta;

 public DatiInput getDatiInputRichiesta() {
  return datiInputRichiesta;
 }

 public void setDatiInputRichiesta(DatiInput value) {
  this.datiInputRichiesta = value;
 }

}
