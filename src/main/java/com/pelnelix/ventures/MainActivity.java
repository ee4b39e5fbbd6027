/*
 * Starts the app with one full-window DoublePageFragment whose json_parameter is the whole UTF-8
 * text of the page_config raw resource; a read failure stops startup with IllegalStateException.
 */
package com.pelnelix.ventures;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelnelix.ventures.tm_qing_news.ui.DoublePageFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The start: shows DoublePageFragment over the whole window, with the page config from
 * res/raw/page_config.json as its "json_parameter".
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            DoublePageFragment fragment = new DoublePageFragment();
            Bundle args = new Bundle();
            args.putString("json_parameter", readPageConfig());
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    private String readPageConfig() {
        try (InputStream in = getResources().openRawResource(R.raw.page_config);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException("page_config cannot be read", e);
        }
    }
}
