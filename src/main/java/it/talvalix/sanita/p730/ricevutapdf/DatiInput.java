/*
 * JAXB-bound request data for the receipt call. Its three strings are written as XML elements in
 * the fixed order pinCode, protocollo, opzionale1, and the accessors only read and write the
 * fields.
 */
package it.talvalix.sanita.p730.ricevutapdf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per datiInput complex type: pincode dell'inviante, protocollo
 * dell'invio e dato opzionale.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datiInput", propOrder = { "pinCode", "protocollo", "opzionale1" })
public class DatiInput {

 @XmlElement(required = true)
 protected String pinCode;
 @XmlElement(required = true)
 protected String protocollo;
 // This field has no required = true, so opzionale1 may stay null, and the element is then left
 // out of the request.
 protected String opzionale1;

 public String getPinCode() {
  return pinCode;
 }

 public void setPinCode(String value) {
  this.pinCode = value;
 }

 public String getProtocollo() {
  return protocollo;
 }

 public void setProtocollo(String value) {
  this.protocollo = value;
 }

 public String getOpzionale1() {
  return opzionale1;
 }

 public void setOpzionale1(String value) {
  this.opzionale1 = value;
 }

}
