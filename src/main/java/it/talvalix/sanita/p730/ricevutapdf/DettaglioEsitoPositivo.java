package it.talvalix.sanita.p730.ricevutapdf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per dettaglioEsitoPositivo complex type.
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 *
 * <pre>
 * &lt;complexType name="dettaglioEsitoPositivo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="pdf" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dettaglioEsitoPositivo", propOrder = { "pdf" })
public class DettaglioEsitoPositivo {

 // byte[] maps to xs:base64Binary: JAXB encodes the bytes to base64 when marshalling and decodes
 // them when unmarshalling.
 @XmlElement(required = true)
 protected byte[] pdf;

 /**
  * Recupera il valore della proprietà pdf.
  *
  * @return possible object is byte[]
  */
 public byte[] getPdf() {
  // Returns the stored array itself, so changes by the caller are seen by this object.
  return pdf;
 }

 /**
  * Imposta il valore della proprietà pdf.
  *
  * @param value
  *            allowed object is byte[]
  */
 public void setPdf(byte[] value) {
  this.pdf = value;
 }

}
