/*
 * Drives a chart control by hand with one fixed XML payload. It creates a JCCFWinControl,
 * registers a class name under the key "kurve", sets the log level, and passes the XML to the
 * control's "setChartData" method, which it names as a string. The calls run one after another on
 * the main thread, so the registration and log level are already set when the data call starts.
 * The XML has a DATA root with three sections: DIAGRAMS for charts, rows and nodes; DISPLAY_TEXTS
 * for ID-to-text pairs; and DISPLAY_SETTINGS for the time windows. In those settings the display
 * window starts later than the selection window and ends at the same instant, about two days
 * inside a span of about a month.
 */
package com.gallenix.tech.client.jccf;

import com.gallenix.tech.client.jccf.win.JCCFWinControl;

/**
 * Has no fields and no constructor of its own, only the static entry point. Each launch builds a
 * new control and the payload from scratch, so nothing is carried from one run to the next inside
 * this class.
 */
public class JCCFTest {

	/**
	 * Reads nothing from args, because the chart data is fixed in the source. Declaring throws
	 * Exception lets any checked exception from the control's setup or from the method call leave
	 * main without being caught. The run then ends with that exception's stack trace, and this
	 * method prints nothing of its own.
	 */
	public static void main(String[] args) throws Exception{
		// This one instance receives all three later calls: the registration, the log level and
		// the chart data. Any state they set up lives in this object.
		JCCFWinControl con = new JCCFWinControl();
		// The second argument is a fully qualified class name given as a plain string, not a Class
		// reference. The build therefore does not check that the class exists, and a misspelt name
		// is only noticed, if at all, when the control acts on it at run time. The first argument,
		// "kurve", is the key under which that name is registered.
		con.setUsedControl("kurve", "com.gallenix.kurve.core.JCCFKurveAXBridge");
		// Passes a bare int whose scale and cutoffs are set inside the control, so the meaning of
		// 5 cannot be read from here. It runs before the data call, so that call works under this
		// level.
		con.setLogLevel(5);
		// Builds the payload only from literals joined with +, so each value reaches the control
		// exactly as written. This includes the trailing spaces in IDs such as "ATEM5 " and "MED2
		// " and in AXIS_GROUP "1 ", and the zero padding in HEIGHT "0100" and ORDER_DAY_OFFSET
		// "0001". Most rows send an empty NODES element. Each med_chart node holds EVENTS whose
		// NODE_ID is the node's own NODE_ID, a slash, and a further number. TOOLTIP_BODY carries
		// HTML written as &lt; and &gt;. It also carries &amp;nbsp;, which after XML unescaping
		// still reads as the HTML entity &nbsp;.
		String str = "<DATA>" +
		"<DIAGRAMS>" +
		"<item>" +
		"<ID>GRP_PULS_BLUTDRUCK</ID>" +
		"<DIAGRAM_DESCRIPTION>Puls, Blutdruck.</DIAGRAM_DESCRIPTION>" +
		"<DIAGRAM_TYPE>line_chart</DIAGRAM_TYPE>" +
		"<HEIGHT>0100</HEIGHT>" +
		"<DATA_ROWS>" +
		"<item>" +
		"<ID>GRP_PULS_BLUTDRUCK/BLUTDRUCK</ID>" +
		"<ROW_DESCRIPTION>Systolischer Blutdruck</ROW_DESCRIPTION>" +
		"<UNIT>mmHg</UNIT>" +
		"<USUAL_VIEW_MIN>25</USUAL_VIEW_MIN>" +
		"<USUAL_VIEW_MAX>225</USUAL_VIEW_MAX>" +
		"<LINE_COLOR>A16E28</LINE_COLOR>" +
		"<BG_NORMAL>00FF0010</BG_NORMAL>" +
		"<BG_WARN>F0FE2021</BG_WARN>" +
		"<BG_CRIT>FF000021</BG_CRIT>" +
		"<NODE_SHAPE>TRI_TIPDN</NODE_SHAPE>" +
		"<AXIS_GROUP>1 </AXIS_GROUP>" +
		"<NODES/>" +
		"</item>" +
		"<item>" +
		"<ID>GRP_PULS_BLUTDRUCK/DIAST</ID>" +
		"<ROW_DESCRIPTION>Diastolischer Blutdruck</ROW_DESCRIPTION>" +
		"<UNIT>mmHG</UNIT>" +
		"<USUAL_VIEW_MIN>25</USUAL_VIEW_MIN>" +
		"<USUAL_VIEW_MAX>225</USUAL_VIEW_MAX>" +
		"<LINE_COLOR>3A9225</LINE_COLOR>" +
		"<BG_NORMAL>00FF0010</BG_NORMAL>" +
		"<BG_WARN>F0FE2021</BG_WARN>" +
		"<BG_CRIT>FF000021</BG_CRIT>" +
		"<NODE_SHAPE>TRI_BASEDN</NODE_SHAPE>" +
		"<AXIS_GROUP>1 </AXIS_GROUP>" +
		"<NODES/>" +
		"</item>" +
		"<item>" +
		"<ID>GRP_PULS_BLUTDRUCK/PULS</ID>" +
		"<ROW_DESCRIPTION>Puls</ROW_DESCRIPTION>" +
		"<UNIT>bmp</UNIT>" +
		"<USUAL_VIEW_MIN>20</USUAL_VIEW_MIN>" +
		"<USUAL_VIEW_MAX>180</USUAL_VIEW_MAX>" +
		"<LINE_COLOR>409FFF</LINE_COLOR>" +
		"<BG_NORMAL>00FF0010</BG_NORMAL>" +
		"<BG_WARN>F0FE2021</BG_WARN>" +
		"<BG_CRIT>FF000021</BG_CRIT>" +
		"<NODE_SHAPE>CIRCLE</NODE_SHAPE>" +
		"<NODES/>" +
		"</item>" +
		"</DATA_ROWS>" +
		"</item>" +
		"<item>" +
		"<ID>ATEM</ID>" +
		"<DIAGRAM_DESCRIPTION>Atemfrequenz</DIAGRAM_DESCRIPTION>" +
		"<DIAGRAM_TYPE>line_chart</DIAGRAM_TYPE>" +
		"<HEIGHT>0100</HEIGHT>" +
		"<DATA_ROWS>" +
		"<item>" +
		"<ID>ATEM5 </ID>" +
		"<ROW_DESCRIPTION>Atemfrequenz</ROW_DESCRIPTION>" +
		"<UNIT></UNIT>" +
		"<USUAL_VIEW_MIN>2</USUAL_VIEW_MIN>" +
		"<USUAL_VIEW_MAX>99</USUAL_VIEW_MAX>" +
		"<LINE_COLOR>FF7F00</LINE_COLOR>" +
		"<BG_NORMAL>00FF0010</BG_NORMAL>" +
		"<BG_WARN>F0FE2021</BG_WARN>" +
		"<BG_CRIT>FF000021</BG_CRIT>" +
		"<NODE_SHAPE>CIRCLE</NODE_SHAPE>" +
		"<NODES/>" +
		"</item>" +
		"</DATA_ROWS>" +
		"</item>" +
		"<item>" +
		"<ID>DOC</ID>" +
		"<DIAGRAM_DESCRIPTION>alle Dokumente</DIAGRAM_DESCRIPTION>" +
		"<DIAGRAM_TYPE>icon_row</DIAGRAM_TYPE>" +
		"<DATA_ROWS>" +
		"<item>" +
		"<ID>DOC</ID>" +
		"<ROW_DESCRIPTION>alle Dokumente</ROW_DESCRIPTION>" +
		"<NODES/>" +
		"</item>" +
		"</DATA_ROWS>" +
		"</item>" +
		"<item>" +
		"<ID>MED</ID>" +
		"<DIAGRAM_DESCRIPTION>Medikation</DIAGRAM_DESCRIPTION>" +
		"<DIAGRAM_TYPE>med_chart</DIAGRAM_TYPE>" +
		"<DATA_ROWS>" +
		"<item>" +
		"<ID>MED2 </ID>" +
		"<ROW_DESCRIPTION>ASS100</ROW_DESCRIPTION>" +
		"<NODES>" +
		"<item>" +
		"<OBJECT_TYPE_ID>68</OBJECT_TYPE_ID>" +
		"<NODE_ID>0000006157</NODE_ID>" +
		"<DATE_START>20080805162600.0</DATE_START>" +
		"<ARROW_RIGHT>1</ARROW_RIGHT>" +
		"<DATE_END>20080807235959.0</DATE_END>" +
		"<IS_CLICKABLE>1</IS_CLICKABLE>" +
		"<ORDER_DAY_OFFSET>0001</ORDER_DAY_OFFSET>" +
		"<ORDER_DESC>ASS100,PO3,1 TBL,TÄGL</ORDER_DESC>" +
		"<TOOLTIP_BODY>&lt;table&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;05.08.2008/16:26 - 00.00.0000/00:00&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;&lt;b&gt;1(09:00)-0(16:00) TBL TÄGL&lt;/b&gt;&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;Muster, Doris&lt;/td&gt;&lt;/tr&gt; &lt;/table&gt;</TOOLTIP_BODY>" +
		"<EVENTS>" +
		"<item>" +
		"<OBJECT_TYPE_ID>69</OBJECT_TYPE_ID>" +
		"<NODE_ID>0000006157/0000019080</NODE_ID>" +
		"<ICON>dosis_changed</ICON>" +
		"<DISPLAY_STYLE>ICON_BOTTOM</DISPLAY_STYLE>" +
		"<DOSIS>0.0</DOSIS>" +
		"<DATE_START>20080805162600.0</DATE_START>" +
		"<NODE_DESCRIPTION>ASS Ratiopharm 100 MG  TBL</NODE_DESCRIPTION>" +
		"<TOOLTIP_BODY>&lt;table&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;Mit Dosisabweichung verabreicht  05.08.2008 / 16:26&lt;/td&gt;&lt;/tr&gt;&lt;tr&gt;&lt;td colspan= `3` &gt;Muster, Doris&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</TOOLTIP_BODY>" +
		"<IS_CLICKABLE>1</IS_CLICKABLE>" +
		"</item>" +
		"</EVENTS>" +
		"<NODE_DESCRIPTION>ASS Ratiopharm 100 MG</NODE_DESCRIPTION>" +
		"</item>" +
		"</NODES>" +
		"</item>" +
		"<item>" +
		"<ID>MED3 </ID>" +
		"<ROW_DESCRIPTION>ISO MACK_20MG</ROW_DESCRIPTION>" +
		"<NODES>" +
		"<item>" +
		"<OBJECT_TYPE_ID>68</OBJECT_TYPE_ID>" +
		"<NODE_ID>0000006155</NODE_ID>" +
		"<DATE_START>20080805162600.0</DATE_START>" +
		"<ARROW_RIGHT>1</ARROW_RIGHT>" +
		"<DATE_END>20080807235959.0</DATE_END>" +
		"<IS_CLICKABLE>1</IS_CLICKABLE>" +
		"<ORDER_DAY_OFFSET>0000</ORDER_DAY_OFFSET>" +
		"<ORDER_DESC>ISO MACK_20MG,1 TBL,TÄGL</ORDER_DESC>" +
		"<TOOLTIP_BODY>&lt;table&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;05.08.2008/16:26 - 13.03.2608/16:26&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;&lt;b&gt;1(09:00)-1(16:00) TBL TÄGL&lt;/b&gt;&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;Muster, Doris&lt;/td&gt;&lt;/tr&gt; &lt;/table&gt;</TOOLTIP_BODY>" +
		"<EVENTS>" +
		"<item>" +
		"<OBJECT_TYPE_ID>69</OBJECT_TYPE_ID>" +
		"<NODE_ID>0000006155/0000019077</NODE_ID>" +
		"<ICON>dosis_changed</ICON>" +
		"<DISPLAY_STYLE>ICON_BOTTOM</DISPLAY_STYLE>" +
		"<DOSIS>0.0</DOSIS>" +
		"<DATE_START>20080805163700.0</DATE_START>" +
		"<NODE_DESCRIPTION>ISO MACK_20MG OHNE PACKUNG  TBL</NODE_DESCRIPTION>" +
		"<TOOLTIP_BODY>&lt;table&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;Mit Dosisabweichung verabreicht  05.08.2008 / 16:37&lt;/td&gt;&lt;/tr&gt;&lt;tr&gt;&lt;td colspan= `3` &gt;Muster, Doris&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</TOOLTIP_BODY>" +
		"<IS_CLICKABLE>1</IS_CLICKABLE>" +
		"</item>" +
		"</EVENTS>" +
		"<NODE_DESCRIPTION>ISO MACK_20MG OHNE PACKUNG</NODE_DESCRIPTION>" +
		"</item>" +
		"</NODES>" +
		"</item>" +
		"<item>" +
		"<ID>MED4 </ID>" +
		"<ROW_DESCRIPTION>INFUSION</ROW_DESCRIPTION>" +
		"<NODES>" +
		"<item>" +
		"<OBJECT_TYPE_ID>68</OBJECT_TYPE_ID>" +
		"<NODE_ID>0000006156</NODE_ID>" +
		"<DATE_START>20080805162600.0</DATE_START>" +
		"<ARROW_RIGHT>1</ARROW_RIGHT>" +
		"<DATE_END>20080807235959.0</DATE_END>" +
		"<IS_CLICKABLE>1</IS_CLICKABLE>" +
		"<ORDER_DAY_OFFSET>0000</ORDER_DAY_OFFSET>" +
		"<ORDER_DESC>INFUSION,2000 ML,TÄGL</ORDER_DESC>" +
		"<TOOLTIP_BODY>&lt;table&gt; &lt;tr&gt;&lt;td&gt;&amp;nbsp;&amp;nbsp;&amp;nbsp;FIRST ONLY ACTIVE(!) INGREDIENT&lt;/td&gt;&lt;td align=right&gt;&lt;/td&gt;&lt;td&gt;&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td&gt;&amp;nbsp;&amp;nbsp;&amp;nbsp;SALZLÖSUNG (SCHMECKT ABSOLUT GRAUSLICH)&lt;/td&gt;&lt;td align=right&gt;&lt;/td&gt;&lt;td&gt;&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;05.08.2008/16:26 - 10.08.2008/16:26&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;&lt;b&gt;1000(09:00)-0(16:00) ML TÄGL&lt;/b&gt;&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;Muster, Doris&lt;/td&gt;&lt;/tr&gt; &lt;/table&gt;</TOOLTIP_BODY>" +
		"<DATE_END>20080807083200.0</DATE_END>" +
		"<EVENTS>" +
		"<item>" +
		"<OBJECT_TYPE_ID>69</OBJECT_TYPE_ID>" +
		"<NODE_ID>0000006156/0000019079</NODE_ID>" +
		"<ICON>dosis_changed</ICON>" +
		"<DISPLAY_STYLE>ICON_BOTTOM</DISPLAY_STYLE>" +
		"<DOSIS>1000.0</DOSIS>" +
		"<DATE_START>20080805163220.0</DATE_START>" +
		"<NODE_DESCRIPTION>Infusion 1000 ML</NODE_DESCRIPTION>" +
		"<TOOLTIP_BODY>&lt;table&gt; &lt;tr&gt;&lt;td colspan= `3` &gt;Mit Dosisabweichung verabreicht  05.08.2008 / 16:32&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td&gt;&amp;nbsp;&amp;nbsp;&amp;nbsp;FIRST ONLY ACTIVE(!) INGREDIENT&lt;/td&gt;&lt;td align=right&gt;200&lt;/td&gt;&lt;td&gt;ML&lt;/td&gt;&lt;/tr&gt; &lt;tr&gt;&lt;td&gt;&amp;nbsp;&amp;nbsp;&amp;nbsp;SALZLÖSUNG (SCHMECKT ABSOLUT GRAUSLICH)&lt;/td&gt;&lt;td align=right&gt;800&lt;/td&gt;&lt;td&gt;ML&lt;/td&gt;&lt;/tr&gt;&lt;tr&gt;&lt;td colspan= `3` &gt;Muster, Doris&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;</TOOLTIP_BODY>" +
		"<IS_CLICKABLE>1</IS_CLICKABLE>" +
		"</item>" +
		"</EVENTS>" +
		"<NODE_DESCRIPTION>Infusion 1000 ML</NODE_DESCRIPTION>" +
		"</item>" +
		"</NODES>" +
		"</item>" +
		"</DATA_ROWS>" +
		"</item>" +
		"</DIAGRAMS>" +
		"<DISPLAY_TEXTS>" +
		"<item>" +
		"<TEXT_ID>LOCALE</TEXT_ID>" +
		"<TEXT_VALUE>DE</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>TIME_FORMAT</TEXT_ID>" +
		"<TEXT_VALUE>HH:mm</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>DATE_TIME_FORMAT</TEXT_ID>" +
		"<TEXT_VALUE>dd.MM HH:mm</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>DATE_FORMAT</TEXT_ID>" +
		"<TEXT_VALUE>dd.MM.yyyy</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>WEEKDAY_FORMAT_SHORT</TEXT_ID>" +
		"<TEXT_VALUE>EEE.</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>NUMBER_FORMAT</TEXT_ID>" +
		"<TEXT_VALUE>#,#</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A00</TEXT_ID>" +
		"<TEXT_VALUE>Kein Zoom verfügbar</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A01</TEXT_ID>" +
		"<TEXT_VALUE>Tage</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A02</TEXT_ID>" +
		"<TEXT_VALUE>Stunden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A03</TEXT_ID>" +
		"<TEXT_VALUE>Minuten</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A04</TEXT_ID>" +
		"<TEXT_VALUE>Sekunden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A05</TEXT_ID>" +
		"<TEXT_VALUE>Millisekunden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A06</TEXT_ID>" +
		"<TEXT_VALUE>Datei</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A07</TEXT_ID>" +
		"<TEXT_VALUE>Bearbeiten</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A08</TEXT_ID>" +
		"<TEXT_VALUE>Zoom</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A09</TEXT_ID>" +
		"<TEXT_VALUE>Diagramme</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A10</TEXT_ID>" +
		"<TEXT_VALUE>Hilfe</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A11</TEXT_ID>" +
		"<TEXT_VALUE>Werte sichtbar</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A12</TEXT_ID>" +
		"<TEXT_VALUE>Meßwerte anzeigen ein/aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A13</TEXT_ID>" +
		"<TEXT_VALUE>Kurvenlinien fett</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A14</TEXT_ID>" +
		"<TEXT_VALUE>Kurvenlinien fett oder schmal</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A15</TEXT_ID>" +
		"<TEXT_VALUE>horizontale Cursorlinie</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A16</TEXT_ID>" +
		"<TEXT_VALUE>Cursorlinie horizontal ein/aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A17</TEXT_ID>" +
		"<TEXT_VALUE>vertikale Cursorlinie</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A18</TEXT_ID>" +
		"<TEXT_VALUE>Cursorlinie vertikal ein/aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A19</TEXT_ID>" +
		"<TEXT_VALUE>Zoom selektierter Zeitraum</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A20</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster mit dem gesamten ausgewählten Zeitraum</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A21</TEXT_ID>" +
		"<TEXT_VALUE>Zoom 1 Tag</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A22</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster für 1 Tag auswählen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A23</TEXT_ID>" +
		"<TEXT_VALUE>Zoom 3 Tage</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A24</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster für 3 Tage auswählen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A25</TEXT_ID>" +
		"<TEXT_VALUE>Zoom 7 Tage</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A26</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster für 7 Tage auswählen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A27</TEXT_ID>" +
		"<TEXT_VALUE>Zoom 28 Tage</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A28</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster für 28 Tage auswählen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A29</TEXT_ID>" +
		"<TEXT_VALUE>Mauszoom</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A30</TEXT_ID>" +
		"<TEXT_VALUE>Mauszoom ein/aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A31</TEXT_ID>" +
		"<TEXT_VALUE>Zoom zurück</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A32</TEXT_ID>" +
		"<TEXT_VALUE>Mauszoom eine Stufe zurück</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A33</TEXT_ID>" +
		"<TEXT_VALUE>Kurve erstellen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A34</TEXT_ID>" +
		"<TEXT_VALUE>Neue Kurve erstellen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A35</TEXT_ID>" +
		"<TEXT_VALUE>vergrößern</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A36</TEXT_ID>" +
		"<TEXT_VALUE>Vergrößern ein/aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A37</TEXT_ID>" +
		"<TEXT_VALUE>Beenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A38</TEXT_ID>" +
		"<TEXT_VALUE>Kurve beenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A39</TEXT_ID>" +
		"<TEXT_VALUE>Info</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A40</TEXT_ID>" +
		"<TEXT_VALUE>Herstellerinformationen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A41</TEXT_ID>" +
		"<TEXT_VALUE>Beispiel 3 Kurven ohne Grenzwerte</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A42</TEXT_ID>" +
		"<TEXT_VALUE>Musterkurve Beispiel 1</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A43</TEXT_ID>" +
		"<TEXT_VALUE>Beispiel 3 Kurven mit Grenzwerte</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A44</TEXT_ID>" +
		"<TEXT_VALUE>Musterkurve Beispiel 2</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A45</TEXT_ID>" +
		"<TEXT_VALUE>Beispiel mit Doku Medikation und Gruppenkurve</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A46</TEXT_ID>" +
		"<TEXT_VALUE>Musterkurve Beispiel 3</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A47</TEXT_ID>" +
		"<TEXT_VALUE>Beispiel mit untschiedlichen Zeitbereichen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A48</TEXT_ID>" +
		"<TEXT_VALUE>Musterkurve Beispiel 4</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A49</TEXT_ID>" +
		"<TEXT_VALUE>Beispiel mit vielen Daten</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A50</TEXT_ID>" +
		"<TEXT_VALUE>Musterkurve Beispiel 5</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A51</TEXT_ID>" +
		"<TEXT_VALUE>Beispiel ohne Daten</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A52</TEXT_ID>" +
		"<TEXT_VALUE>Musterkurve Beispiel 6</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A53</TEXT_ID>" +
		"<TEXT_VALUE>Werte unsichtbar</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A54</TEXT_ID>" +
		"<TEXT_VALUE>Kurvenlinien schmal</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A55</TEXT_ID>" +
		"<TEXT_VALUE>vergrößern aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A56</TEXT_ID>" +
		"<TEXT_VALUE>Zeiträume</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A57</TEXT_ID>" +
		"<TEXT_VALUE>Steuerung</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A58</TEXT_ID>" +
		"<TEXT_VALUE>Speichern unter</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A59</TEXT_ID>" +
		"<TEXT_VALUE>Drucken</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A60</TEXT_ID>" +
		"<TEXT_VALUE>Medikament nicht verabreicht</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A61</TEXT_ID>" +
		"<TEXT_VALUE>Medikament verspätet verabreicht</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A62</TEXT_ID>" +
		"<TEXT_VALUE>Medikament verabreicht</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A63</TEXT_ID>" +
		"<TEXT_VALUE>Medikament geplant</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A64</TEXT_ID>" +
		"<TEXT_VALUE>Icons anzeigen</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A65</TEXT_ID>" +
		"<TEXT_VALUE>Icons anzeigen ein/aus</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A66</TEXT_ID>" +
		"<TEXT_VALUE>Icons ausblenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A67</TEXT_ID>" +
		"<TEXT_VALUE>einblenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A68</TEXT_ID>" +
		"<TEXT_VALUE>ausblenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A69</TEXT_ID>" +
		"<TEXT_VALUE>Das Diagramm ausblenden. Über Menü Diagramme ist es wieder einblendbar.</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A70</TEXT_ID>" +
		"<TEXT_VALUE>Icons einblenden oder ausblenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A71</TEXT_ID>" +
		"<TEXT_VALUE>Icons</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A72</TEXT_ID>" +
		"<TEXT_VALUE>Medikationstag</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A73</TEXT_ID>" +
		"<TEXT_VALUE>Dosis</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A74</TEXT_ID>" +
		"<TEXT_VALUE>Hinweis</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A75</TEXT_ID>" +
		"<TEXT_VALUE>Die letzten erfaßten Werte liegen mehr als</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A76</TEXT_ID>" +
		"<TEXT_VALUE>Tage vor dem eingstellen Betrachtungsfenster. \nSoll die Kurve so dargestellt werden ?</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A77</TEXT_ID>" +
		"<TEXT_VALUE>Die Diagramme:</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A78</TEXT_ID>" +
		"<TEXT_VALUE>enthalten keine Daten.</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A79</TEXT_ID>" +
		"<TEXT_VALUE>Zeitachse für</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A80</TEXT_ID>" +
		"<TEXT_VALUE>Für dieses Diagramm oberhalb eine zusätzliche Zeitachse ein- oder ausblenden</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A81</TEXT_ID>" +
		"<TEXT_VALUE>Diagramm</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A82</TEXT_ID>" +
		"<TEXT_VALUE>Beginn des aktuellen Tages</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A83</TEXT_ID>" +
		"<TEXT_VALUE>Ende des aktuellen Tages</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A84</TEXT_ID>" +
		"<TEXT_VALUE>Hilfe Medikation</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A85</TEXT_ID>" +
		"<TEXT_VALUE>Medikationsdiagramm - Bedeutung der Symbole</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A86</TEXT_ID>" +
		"<TEXT_VALUE>Bedeutung der Medikationssymbole</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A87</TEXT_ID>" +
		"<TEXT_VALUE>Medikament verabreicht</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A88</TEXT_ID>" +
		"<TEXT_VALUE>Medikament nicht verabreicht</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A89</TEXT_ID>" +
		"<TEXT_VALUE>Dosis des Medikamentes geändert</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A90</TEXT_ID>" +
		"<TEXT_VALUE>Medikamentengabe wenn erforderlich</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A91</TEXT_ID>" +
		"<TEXT_VALUE>Medikamentengabe ist geplant</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A92</TEXT_ID>" +
		"<TEXT_VALUE>Medikamentengabe ist weder geplant noch verabreicht</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A93</TEXT_ID>" +
		"<TEXT_VALUE>Ok</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A94</TEXT_ID>" +
		"<TEXT_VALUE>Zoom Datenbereich</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A95</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster mit vorhandenen Daten aus dem gesamten ausgewählten Zeitraum</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A96</TEXT_ID>" +
		"<TEXT_VALUE>Zoom Voreinstellung</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A97</TEXT_ID>" +
		"<TEXT_VALUE>Zeitfenster mit dem voreingestellen Zeitraum</TEXT_VALUE>" +
		"</item>" +
		"<item>" +
		"<TEXT_ID>A98</TEXT_ID>" +
		"<TEXT_VALUE>Minuten seit der Selektion der Kurvendaten (Datenalter)</TEXT_VALUE>" +
		"</item>" +
		"</DISPLAY_TEXTS>" +
		"<DISPLAY_SETTINGS>" +
		"<SELECTION_START>20080706000000.0</SELECTION_START>" +
		"<SELECTION_END>20080807235959.0</SELECTION_END>" +
		"<DISPLAY_START>20080806000000.0</DISPLAY_START>" +
		"<DISPLAY_END>20080807235959.0</DISPLAY_END>" +
		"<NOW>20080806191622.0</NOW>" +
		"</DISPLAY_SETTINGS>" +
		"</DATA>";
		// Names the target method as a string, so a wrong name is not caught when this file is
		// built and can only show up inside the control at run time. The whole document goes in as
		// one String argument. Its DISPLAY_TEXTS section opens with LOCALE and format entries
		// written in the pattern syntax of java.text.SimpleDateFormat and DecimalFormat, such as
		// "HH:mm" and "#,#", followed by labels keyed A00 through A98. In the value for A76, \n is
		// a Java escape and becomes a real line break. Several texts hold non-ASCII letters, so
		// the source file must be read in its own encoding or those letters change.
		con.callMethod("setChartData", str);
	}
}
