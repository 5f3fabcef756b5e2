// Stand-in for the WeChat OpenSDK's PayResp (com.tencent.mm.opensdk.modelpay): 0 = paid, -2 = not paid.
package com.tencent.mm.opensdk.modelpay;

public class PayResp {
    public int errCode;
    public String errStr;
    public String prepayId;
}
