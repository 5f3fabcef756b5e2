/*
 * Drives the one-key order from the My tab against the stub server. It logs in, stores the service
 * modules and hosts MyFragment in a bare activity. It then opens the order dialog, picks the first
 * order type from the fragment's popup, fills in the customer and submits. Success means exactly
 * one order was appended to the stub state, owned by supplier 1001, for module 101, and tied to a
 * consumer whose phone is the one typed.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.State;
import unnamed.AKeyOrderDialog;
import unnamed.ModulePresenter;

import static org.junit.Assert.assertEquals;

/**
 * The one-key order for a customer, from the My tab's row.
 */
@RunWith(RobolectricTestRunner.class)
public class AKeyOrderTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void ordersTheServiceForTheCustomer() throws ReflectiveOperationException {
        server.loginAs("13800000001");
        // the modules MainActivity keeps at start
        new ModulePresenter(App.getAppComponent().retrofitHelper()).loadModules();
        // Blocks until the modules are stored locally, so the type at row 0 of the popup exists
        // when the popup opens.
        ServerRule.waitFor(() -> !App.getAppComponent().realmHelper().queryModules().isEmpty());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        // Counted before submitting so the new order is found by position: with 10 seeded orders,
        // success means size 11 and the new order at index 10.
        int orders = server.stub().state().orders.size();

        ServerRule.tap(host.findViewById(R.id.lyt_a_key_order));
        AKeyOrderDialog dialog = (AKeyOrderDialog) ShadowDialog.getLatestDialog();
        ServerRule.tap(dialog.orderTypeLayout);
        // The popup is a private field of MyFragment, reached by reflection; renaming that field
        // makes this lookup throw NoSuchFieldException.
        Field popup = MyFragment.class.getDeclaredField("orderTypePopup");
        popup.setAccessible(true);
        RecyclerView types = ((PopupWindow) popup.get(my)).getContentView().findViewById(R.id.rcc_medal);
        ServerRule.tap(Screens.row(types, 0));
        assertEquals("代叫代驾", dialog.orderTypeText.getText().toString());
        dialog.customerNameEdit.setText("孙先生");
        dialog.customerPhoneEdit.setText("13900000009");
        ServerRule.tap(dialog.findViewById(R.id.btn_a_key_order));

        ServerRule.waitFor(() -> server.stub().state().orders.size() == orders + 1);
        State.Order order = server.stub().state().orders.get(orders);
        assertEquals(1001, order.supplier_id);
        assertEquals(101, order.service_module_id);
        assertEquals("13900000009", server.stub().state().consumer(order.consumer_id).moblie_no);
    }
}
