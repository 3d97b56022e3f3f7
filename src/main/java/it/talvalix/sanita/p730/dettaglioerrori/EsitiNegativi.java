package it.talvalix.sanita.p730.dettaglioerrori;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per esitiNegativi complex type.
 * <p>
 * Il seguente frammento di schema specifica il contenuto previsto contenuto in
 * questa classe.
 *
 * <pre>
 * &lt;complexType name="esitiNegativi"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dettaglioEsitoNegativo" type="{http://dettaglioerrori.p730.sanita.talvalix.it/}dettaglioEsitoNegativo" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esitiNegativi", propOrder = { "dettaglioEsitoNegativo" })
public class EsitiNegativi {

 // Filled by JAXB through field access during unmarshalling; there is no setter, so callers add
 // entries through the list the getter returns.
 @XmlElement(required = true)
 protected List<DettaglioEsitoNegativo> dettaglioEsitoNegativo;

 /**
  * Gets the value of the dettaglioEsitoNegativo property.
  * <p>
  * This accessor method returns a reference to the live list, not a snapshot.
  * Therefore any modification you make to the returned list will be present
  * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
  * for the dettaglioEsitoNegativo property.
  * <p>
  * For example, to add a new item, do as follows:
  *
  * <pre>
  * getDettaglioEsitoNegativo().add(newItem);
  * </pre>
  *
  * <p>
  * Objects of the following type(s) are allowed in the list
  * {@link DettaglioEsitoNegativo }
  *
  *
  */
 public List<DettaglioEsitoNegativo> getDettaglioEsitoNegativo() {
  // Lazy creation means this getter never returns null: with no entries it returns an empty list,
  // and the same instance is returned on every later call.
  if (dettaglioEsitoNegativo == null) {
   dettaglioEsitoNegativo = new ArrayList<DettaglioEsitoNegativo>();
  }
  return this.dettaglioEsitoNegativo;
 }

}
