package com.nornelia.wytgold.gx.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.fragment.DealFragment;

import org.junit.Test;

/** The order screen's price stepper stays within the instrument's limits (stand-in Au(T+D): 405.00 to 495.00). */
public class PriceLimitRulesTest extends TradeJobs {

    @Test
    public void priceStepperClampedWithinLimitDownAndUp() {
        DealFragment deal = openDeal();
        View stepper = deal.getView().findViewById(R.id.addReduceView_one);
        EditText price = stepper.findViewById(R.id.value_text);

        price.setText("500"); // typed over limit_up: written back as the limit
        long typed = System.currentTimeMillis() + 400;
        waitUntil(() -> System.currentTimeMillis() > typed && "495.00".equals(price.getText().toString()));
        assertFalse(stepper.findViewById(R.id.rl_right).isEnabled()); // "+" off at the limit
        stepper.findViewById(R.id.rl_right).performClick();
        assertEquals("495.00", price.getText().toString());

        price.setText("405.01");
        stepper.findViewById(R.id.rl_left).performClick(); // one tick down reaches limit_down
        assertEquals("405.00", price.getText().toString());
        stepper.findViewById(R.id.rl_left).performClick(); // and goes no lower
        assertEquals("405.00", price.getText().toString());

        price.setText("400"); // typed under limit_down: "-" clamps it up
        stepper.findViewById(R.id.rl_left).performClick();
        assertEquals("405.00", price.getText().toString());
    }
}
