// Stand-in for XCL-Charts' IFormatterDoubleCallBack (org.xclcharts): formats a value shown on a point.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
