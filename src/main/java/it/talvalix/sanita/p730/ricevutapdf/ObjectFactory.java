package it.talvalix.sanita.p730.ricevutapdf;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the it.talvalix.sanita.p730.ricevutapdf package.
 * An ObjectFactory allows you to programaticaly construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

 private static final QName _RicevutaPdf_QNAME = new QName(
   "http://ricevutapdf.p730.sanita.talvalix.it/", "RicevutaPdf");
 private static final QName _RicevutaPdfResponse_QNAME = new QName(
   "http://ricevutapdf.p730.sanita.talvalix.it/", "RicevutaPdfResponse");
 /**
  * The local names datiInput and datiOutput are lowercase, unlike the DatiInputRichiesta and
  * DatiOutputRichiesta child elements used inside the wrappers.
  */
 private static final QName _DatiInput_QNAME = new QName(
   "http://ricevutapdf.p730.sanita.talvalix.it/", "datiInput");
 private static final QName _DatiOutput_QNAME = new QName(
   "http://ricevutapdf.p730.sanita.talvalix.it/", "datiOutput");

 /**
  * Create a new ObjectFactory that can be used to create new instances of
  * schema derived classes for package: it.talvalix.sanita.p730.ricevutapdf
  *
  */
 public ObjectFactory() {
 }

 /**
  * Create an instance of {@link RicevutaPdf }
  *
  */
 public RicevutaPdf createRicevutaPdf() {
  // The no-argument create methods just build empty instances; collection properties such as those
  // in EsitiNegativi start empty on first access.
  return new RicevutaPdf();
 }

 /**
  * Create an instance of {@link RicevutaPdfResponse }
  *
  */
 public RicevutaPdfResponse createRicevutaPdfResponse() {
  return new RicevutaPdfResponse();
 }

 /**
  * Create an instance of {@link DatiInput }
  *
  */
 public DatiInput createDatiInput() {
  return new DatiInput();
 }

 /**
  * Create an instance of {@link DatiOutput }
  *
  */
 public DatiOutput createDatiOutput() {
  return new DatiOutput();
 }

 /**
  * Create an instance of {@link DettaglioEsitoNegativo }
  *
  */
 public DettaglioEsitoNegativo createDettaglioEsitoNegativo() {
  return new DettaglioEsitoNegativo();
 }

 /**
  * Create an instance of {@link DettaglioEsitoPositivo }
  *
  */
 public DettaglioEsitoPositivo createDettaglioEsitoPositivo() {
  return new DettaglioEsitoPositivo();
 }

 /**
  * Create an instance of {@link EsitiPositivi }
  *
  */
 public EsitiPositivi createEsitiPositivi() {
  return new EsitiPositivi();
 }

 /**
  * Create an instance of {@link EsitiNegativi }
  *
  */
 public EsitiNegativi createEsitiNegativi() {
  return new EsitiNegativi();
 }

 /**
  * Create an instance of {@link JAXBElement }{@code <}{@link RicevutaPdf }
  * {@code >}
  *
  */
 @XmlElementDecl(namespace = "http://ricevutapdf.p730.sanita.talvalix.it/", name = "RicevutaPdf")
 public JAXBElement<RicevutaPdf> createRicevutaPdf(RicevutaPdf value) {
  // A null scope declares RicevutaPdf as a global element rather than one local to another type.
  return new JAXBElement<RicevutaPdf>(_RicevutaPdf_QNAME, RicevutaPdf.class,
    null, value);
 }

 /**
  * Create an instance of {@link JAXBElement }{@code <}
  * {@link RicevutaPdfResponse }{@code >}
  *
  */
 @XmlElementDecl(namespace = "http://ricevutapdf.p730.sanita.talvalix.it/", name = "RicevutaPdfResponse")
 public JAXBElement<RicevutaPdfResponse> createRicevutaPdfResponse(
   RicevutaPdfResponse value) {
  // Same pattern as above: the QName and the declared type together decide how the response root
  // element is named and bound.
  return new JAXBElement<RicevutaPdfResponse>(_RicevutaPdfResponse_QNAME,
    RicevutaPdfResponse.class, null, value);
 }

 /**
  * Create an instance of {@link JAXBElement }{@code <}{@link DatiInput }{@code
  * >}
  *
  */
 @XmlElementDecl(namespace = "http://ricevutapdf.p730.sanita.talvalix.it/", name = "datiInput")
 public JAXBElement<DatiInput> createDatiInput(DatiInput value) {
  return new JAXBElement<DatiInput>(_DatiInput_QNAME, DatiInput.class, null,
    value);
 }

 /**
  * Create an instance of {@link JAXBElement }{@code <}{@link DatiOutput }
  * {@code >}
  *
  */
 @XmlElementDecl(namespace = "http://ricevutapdf.p730.sanita.talvalix.it/", name = "datiOutput")
 public JAXBElement<DatiOutput> createDatiOutput(DatiOutput value) {
  return new JAXBElement<DatiOutput>(_DatiOutput_QNAME, DatiOutput.class,
    null, value);
 }

}
