package it.talvalix.sanita.p730.ricevutapdf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per RicevutaPdfResponse complex type.
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 *
 * <pre>
 * &lt;complexType name="RicevutaPdfResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DatiOutputRichiesta" type="{http://ricevutapdf.p730.sanita.talvalix.it/}datiOutput"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RicevutaPdfResponse", propOrder = { "datiOutputRichiesta" })
public class RicevutaPdfResponse {

 // Capitalised XML name over a lowercase field, as in RicevutaPdf; the WebResult name in
 // RicevutaPdf730 refers to this element.
 @XmlElement(name = "DatiOutputRichiesta")
 protected DatiOutput datiOutputRichiesta;

 /**
  * Recupera il valore della proprietà datiOutputRichiesta.
  *
  * @return possible object is {@link DatiOutput }
  *
  */
 public DatiOutput getDatiOutputRichiesta() {
  return datiOutputRichiesta;
 }

 /**
  * Imposta il valore della proprietà datiOutputRichiesta.
  *
  * @param value
  *            allowed object is {@link DatiOutput }
  *
  */
 public void setDatiOutputRichiesta(DatiOutput value) {
  this.datiOutputRichiesta = value;
 }

}
