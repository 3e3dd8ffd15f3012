/*
 * Builds a screen whose one button shares the app: it sends a plain-text store link through the
 * system chooser. The link ends with the running package name, so it follows the application id
 * with no edit here.
 */
package studio.hp.example.com.image_download;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shown once on a fresh install: asks the user to share the app's store link.
 */
public class First_Load_Share extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_load_share, container, false);
        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                // Wrapping send in createChooser makes the user pick a target each time;
                // FirstLoadShareTest reads send back out of the chooser's EXTRA_INTENT.
                startActivity(Intent.createChooser(send, "Share via"));
            }
        });
        return view;
    }
}
