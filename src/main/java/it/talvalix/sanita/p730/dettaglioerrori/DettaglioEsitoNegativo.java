package it.talvalix.sanita.p730.dettaglioerrori;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per dettaglioEsitoNegativo complex type.
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 *
 * <pre>
 * &lt;complexType name="dettaglioEsitoNegativo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="codice" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="descrizione" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dettaglioEsitoNegativo", propOrder = { "codice", "descrizione" })
public class DettaglioEsitoNegativo {

 // XmlAccessType.FIELD binds the fields directly, so renaming a field changes the XML element name
 // and must be matched in propOrder, which also fixes that codice is written before descrizione.
 @XmlElement(required = true)
 protected String codice;
 @XmlElement(required = true)
 protected String descrizione;

 /**
  * Recupera il valore della proprietà codice.
  *
  * @return possible object is {@link String }
  *
  */
 public String getCodice() {
  return codice;
 }

 /**
  * Imposta il valore della proprietà codice.
  *
  * @param value
  *            allowed object is {@link String }
  *
  */
 public void setCodice(String value) {
  this.codice = value;
 }

 /**
  * Recupera il valore della proprietà descrizione.
  *
  * @return possible object is {@link String }
  *
  */
 public String getDescrizione() {
  return descrizione;
 }

 /**
  * Imposta il valore della proprietà descrizione.
  *
  * @param value
  *            allowed object is {@link String }
  *
  */
 public void setDescrizione(String value) {
  this.descrizione = value;
 }

}
