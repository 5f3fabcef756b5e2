/*
 * Receives a payment's outcome as text: the result code on success, the error text on failure.
 */
package unnamed;

/**
 * 支付结果回调
 */
public interface PayCallback {
    void onSuccess(String status);

    void onFailure(String status);
}
