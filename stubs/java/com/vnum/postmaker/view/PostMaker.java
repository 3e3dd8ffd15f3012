// Stand-in for the post editor of a library that no registry serves: a screen with one EditText
// to write the post in, so that MainActivity's Create New has something to open.
package com.vnum.postmaker.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class PostMaker extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new EditText(this));
    }
}
