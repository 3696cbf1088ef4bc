/*
 * Shows a booked order's details, each read as a string extra from the launching intent. Both the
 * home button and back return to the MainCategory screen.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a booked service: its order id, what it is for, the items, shipping and total, and who
 * it is for. Back goes home.
 */
public class Order_complete_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A missing extra makes getStringExtra return null. Where it is joined to a label it shows
        // as text, for example "Order ID: null"; where it is passed to setText alone, the view is
        // empty.
        Intent i = getIntent();
        ((TextView) findViewById(R.id.tx_order_id)).setText("Order ID: " + i.getStringExtra("OID"));
        ((TextView) findViewById(R.id.tx_order_for)).setText(i.getStringExtra("order_for"));
        ((TextView) findViewById(R.id.tx_items)).setText("Items: " + i.getStringExtra("Total_items"));
        ((TextView) findViewById(R.id.tx_shipping)).setText("Shipping: ₹ " + i.getStringExtra("shipping_charge"));
        ((TextView) findViewById(R.id.tx_total)).setText("Total: ₹ " + i.getStringExtra("total_amnt"));
        ((TextView) findViewById(R.id.tx_name)).setText(i.getStringExtra("name"));
        ((TextView) findViewById(R.id.tx_phone)).setText(i.getStringExtra("phone"));
        ((TextView) findViewById(R.id.tx_address)).setText(i.getStringExtra("address"));
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button reuses the back handling, so both paths leave the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainCategory is already in the task, the screens above
        // it are closed and it is brought forward. finish makes sure this screen is gone either
        // way.
        startActivity(new Intent(this, MainCategory.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
