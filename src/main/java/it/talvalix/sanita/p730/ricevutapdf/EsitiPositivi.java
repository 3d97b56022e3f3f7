package it.talvalix.sanita.p730.ricevutapdf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per esitiPositivi complex type.
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 *
 * <pre>
 * &lt;complexType name="esitiPositivi"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dettagliEsito" type="{http://ricevutapdf.p730.sanita.talvalix.it/}dettaglioEsitoPositivo"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esitiPositivi", propOrder = { "dettagliEsito" })
public class EsitiPositivi {

 // The property is named dettagliEsito, not after its type, so the XML element is dettagliEsito
 // and propOrder must use that name.
 @XmlElement(required = true)
 protected DettaglioEsitoPositivo dettagliEsito;

 /**
  * Recupera il valore della proprietà dettagliEsito.
  *
  * @return possible object is {@link DettaglioEsitoPositivo }
  *
  */
 public DettaglioEsitoPositivo getDettagliEsito() {
  // May be null if the element was missing from the response, since required=true is not enforced
  // here.
  return dettagliEsito;
 }

 /**
  * Imposta il valore della proprietà dettagliEsito.
  *
  * @param value
  *            allowed object is {@link DettaglioEsitoPositivo }
  *
  */
 public void setDettagliEsito(DettaglioEsitoPositivo value) {
  this.dettagliEsito = value;
 }

}
