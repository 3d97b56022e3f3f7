package it.talvalix.sanita.p730.ricevutapdf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per RicevutaPdf complex type.
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 *
 * <pre>
 * &lt;complexType name="RicevutaPdf"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DatiInputRichiesta" type="{http://ricevutapdf.p730.sanita.talvalix.it/}datiInput"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RicevutaPdf", propOrder = { "datiInputRichiesta" })
public class RicevutaPdf {

 // The element name is capitalised on the wire while the field is not; propOrder uses the field
 // name, and the name attribute supplies the XML name.
 @XmlElement(name = "DatiInputRichiesta")
 protected DatiInput datiInputRichiesta;

 /**
  * Recupera il valore della proprietà datiInputRichiesta.
  *
  * @return possible object is {@link DatiInput }
  *
  */
 public DatiInput getDatiInputRichiesta() {
  // Returns null if the request carried no DatiInputRichiesta element.
  return datiInputRichiesta;
 }

 /**
  * Imposta il valore della proprietà datiInputRichiesta.
  *
  * @param value
  *            allowed object is {@link DatiInput }
  *
  */
 public void setDatiInputRichiesta(DatiInput value) {
  this.datiInputRichiesta = value;
 }

}
