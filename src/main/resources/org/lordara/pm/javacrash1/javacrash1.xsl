<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/course">
    <presentation>
      <slide title="{@title}">
        <xsl:for-each select="lesson">
          <line><xsl:value-of select="@title"/></line>
        </xsl:for-each>
      </slide>
      <xsl:for-each select="lesson">
        <slide title="{@title}">
          <xsl:for-each select="point">
            <line><xsl:value-of select="."/></line>
          </xsl:for-each>
          <xsl:copy-of select="image"/>
        </slide>
      </xsl:for-each>
    </presentation>
  </xsl:template>
</xsl:stylesheet>
