// Stand-in for XCL-Charts' XEnum (org.xclcharts): only the constants the app's charts pass.
package org.xclcharts.renderer;

public class XEnum {
    public enum DotStyle { DOT, PRISMATIC }

    public enum LabelLineFeed { ODD_EVEN }

    public enum PanMode { VERTICAL }

    public enum SliceLabelStyle { INSIDE }

    public enum VerticalAlign { BOTTOM, MIDDLE }

    public enum HorizontalAlign { RIGHT }

    public enum LegendType { COLUMN }
}
