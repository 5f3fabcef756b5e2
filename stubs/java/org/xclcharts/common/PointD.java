// Stand-in for XCL-Charts' PointD (org.xclcharts): the app only declares a list of them.
package org.xclcharts.common;

public class PointD {
}
