<?xml version="1.0" encoding="UTF-8"?>
<!-- Anteprima in HTML del file XML delle spese sanitarie -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/precompilata">
		<html>
			<head>
				<meta charset="UTF-8"/>
				<title>Spese sanitarie</title>
				<style>table { border-collapse: collapse } th, td { border: 1px solid #999; padding: 2px 6px }</style>
			</head>
			<body>
				<h2>Spese sanitarie</h2>
				<p>Regione <xsl:value-of select="proprietario/codiceRegione"/>
					- ASL <xsl:value-of select="proprietario/codiceAsl"/>
					- Struttura <xsl:value-of select="proprietario/codiceSSA"/></p>
				<table>
					<tr>
						<th>P.IVA</th><th>Documento</th><th>Emissione</th><th>Pagamento</th>
						<th>Operazione</th><th>Anticipato</th><th>Tracciato</th><th>Tipo</th><th>Opposizione</th>
						<th>Tipo spesa</th><th>Importo</th><th>Aliquota / Natura IVA</th>
					</tr>
					<xsl:apply-templates select="documentoSpesa/voceSpesa"/>
				</table>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="voceSpesa">
		<xsl:variable name="doc" select=".."/>
		<tr>
			<td><xsl:value-of select="$doc/idSpesa/pIva"/></td>
			<td><xsl:value-of select="$doc/idSpesa/numDocumentoFiscale/numDocumento"/></td>
			<td><xsl:value-of select="$doc/idSpesa/dataEmissione"/></td>
			<td><xsl:value-of select="$doc/dataPagamento"/></td>
			<td><xsl:value-of select="$doc/flagOperazione"/></td>
			<td><xsl:value-of select="$doc/flagPagamentoAnticipato"/></td>
			<td><xsl:value-of select="$doc/pagamentoTracciato"/></td>
			<td><xsl:value-of select="$doc/tipoDocumento"/></td>
			<td><xsl:value-of select="$doc/flagOpposizione"/></td>
			<td><xsl:value-of select="tipoSpesa"/></td>
			<td><xsl:value-of select="importo"/></td>
			<td><xsl:value-of select="aliquotaIVA"/><xsl:value-of select="naturaIVA"/></td>
		</tr>
	</xsl:template>
</xsl:stylesheet>
