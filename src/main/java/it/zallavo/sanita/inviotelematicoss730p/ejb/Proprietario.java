/*
 * JAXB bean for the owner block of an upload: the region, ASL and SSA codes and the owner's codice
 * fiscale, written in that order. The accessors only read and write the fields.
 */
package it.zallavo.sanita.inviotelematicoss730p.ejb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per proprietario complex type: codici della struttura e codice
 * fiscale del proprietario dell'invio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "proprietario", propOrder = { "codiceRegione", "codiceAsl", "codiceSSA", "cfProprietario" })
public class Proprietario {

 // None of the four fields is marked required, so null values are left out of the XML.
 protected String codiceRegione;
 protected String codiceAsl;
 protected String codiceSSA;
 protected String cfProprietario;

 public String getCodiceRegione() {
  return codiceRegione;
 }

 public void setCodiceRegione(String value) {
  this.codiceRegione = value;
 }

 public String getCodiceAsl() {
  return codiceAsl;
 }

 public void setCodiceAsl(String value) {
  this.codiceAsl = value;
 }

 public String getCodiceSSA() {
  return codiceSSA;
 }

 public void setCodiceSSA(String value) {
  this.codiceSSA = value;
 }

 public String getCfProprietario() {
  return cfProprietario;
 }

 public void setCfProprietario(String value) {
  this.cfProprietario = value;
 }

}
