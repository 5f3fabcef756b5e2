// Stand-in for XCL-Charts' AnchorDataPoint (org.xclcharts): the app hands the chart an empty list of them.
package org.xclcharts.chart;

public class AnchorDataPoint {
}
