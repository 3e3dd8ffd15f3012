/*
 * Hosts a navigation drawer whose list entries swap category fragments into one container, and
 * each swap depends on a connectivity check. onCreate picks the first fragment from an intent
 * extra. If neither mobile nor wifi is connected, it shows a retry dialog instead. The refresh
 * menu item rebuilds the category recorded in the state_ flags, while every retry dialog loads
 * Category_One once a connection appears. A stored preference flag makes checkandloaddata show
 * First_Load_Share on the first launch only, and onDestroy wipes the app's cache directory.
 */
package studio.hp.example.com.image_download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vnum.postmaker.view.PostMaker;

import java.io.File;

/**
 * Acts as its own drawer list click listener, so drawer taps arrive in onItemClick with the tapped
 * row position.
 */
public class MainActivity extends AppCompatActivity implements  AdapterView.OnItemClickListener {

    /**
     * Receives the active network's isConnected() result before each check, or false when there is
     * no active network; the branches themselves decide with isDataAvailable().
     */
    boolean activeNetworkConnected=false;

    ActionBarDrawerToggle drawerToggle;
    Fragment fragment;
    public static final String TAG="tag";
    public static final String IMAGE_ARRAY="Imagearray";
    /**
     * Name of the private SharedPreferences file that holds the first-launch flag, stored under
     * the key given by state.
     */
    public static final String filename= "file";
    public static final String state="state";
    public static final String LOG_TEXT = "FUNCTION CALL";



    DrawerLayout drawerLayout;
    ListView listView;


    int i=0;

    /**
     * Only onCreate assigns these, and after it at most one is true; refresh in
     * onOptionsItemSelected tests them in order one to six to pick which category to recreate.
     */
    boolean state_one, state_two,state_three,state_four,state_five,state_six;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_main);

        drawerLayout= findViewById(R.id.drawerlayout);
        // The toggle links the action bar home icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        drawerToggle=new ActionBarDrawerToggle(this,drawerLayout,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Shows the home icon that the toggle draws; its clicks reach onOptionsItemSelected and
        // are passed to drawerToggle there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView= findViewById(R.id.listviewhere);
        // Labels and icons are parallel arrays matched by position, and these positions 0 to 6 are
        // the cases handled in onItemClick, e.g. position 5 is Urdu Poetry.
        listView.setAdapter(new NavigationListAdapter(MainActivity.this,new String[]{"Love Status","Funny Status","Sad Status","Islamic Status","Urdu Quotes","Urdu Poetry","My Saved Images"},new int[]{R.drawable.love,R.drawable.clown,R.drawable.sad,R.drawable.mosque,R.drawable.quotation,R.drawable.poetry,R.drawable.download}));
        listView.setOnItemClickListener(this);

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, so the catch turns
        // that case into false instead of a crash.
        try {

            activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

        } catch (NullPointerException  e) {
            activeNetworkConnected=false;
        }
        // The choice between showing content and the offline dialog uses the per-type mobile/wifi
        // check, not the value just stored in activeNetworkConnected.
        if(isDataAvailable())
        {
            // Defaults to 0, so a plain launch shows Love Status. These numbers are not the drawer
            // positions: 4 opens Category_six, 5 opens Saved_Fragment, 6 opens Category_Five and 7
            // opens Category_Seven, and a value outside 0 to 7 adds no fragment.
            int fragmentNum = getIntent().getIntExtra(Image_Shown.FRAGMENT_NUM,0);
            switch (fragmentNum)
            {
                case 0:

                    setTitle("Love Status");
                    fragment=new Category_One();
                    // add is used only on first creation, when the container is empty; a recreated
                    // activity keeps the fragment restored there. Later swaps use replace so that
                    // only one fragment occupies it.
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_one=true;
                    state_two=false;
                    state_three=false;
                    state_four=false;
                    state_five=false;
                    break;
                case 1:

                    setTitle("Funny Status");
                    fragment=new Category_Two();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_two=true;
                    state_one=false;
                    state_three=false;
                    state_four=false;
                    state_five=false;

                    break;
                case 2:


                    setTitle("Sad Status");
                    fragment=new Category_Three();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_three=true;
                    state_two=false;
                    state_one=false;
                    state_four=false;
                    state_five=false;
                    break;
                case 3:


                    setTitle("Islamic Status");
                    fragment=new Category_Four();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_four=true;
                    state_two=false;
                    state_three=false;
                    state_one=false;
                    state_five=false;
                    break;

                case 4:


                    setTitle("Urdu Quotes");
                    fragment=new Category_six();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_five=true;
                    state_two=false;
                    state_three=false;
                    state_four=false;
                    state_one=false;
                    break;

                case 5:
                    // Saved images clear every category flag, so a later refresh finds no flag set
                    // and leaves this screen unchanged.
                    setTitle("Saved Status");
                    fragment=new Saved_Fragment();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_five=false;
                    state_two=false;
                    state_three=false;
                    state_four=false;
                    state_one=false;
                    break;

                case 6:
                    // No title is set here, so the activity keeps whatever title it already had.
                    fragment=new Category_Five();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_five=false;
                    state_two=false;
                    state_three=false;
                    state_four=false;
                    state_one=false;
                    state_six=false;
                    break;
                case 7:
                    setTitle("Urdu Poetry");
                    fragment=new Category_Seven();
                    if(savedInstanceState==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_containar,fragment).commit();
                    state_five=false;
                    state_two=false;
                    state_three=false;
                    state_four=false;
                    state_one=false;
                    state_six=true;
                    break;
            }
        }
       else if(!isDataAvailable())
        {

            // Shown when neither mobile nor wifi is connected. The refresh button inside it
            // retries the check and keeps the dialog up until a connection is found.
            final Dialog dialog=new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.dialog);
            dialog.show();
            dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    try {

                        activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                    } catch (NullPointerException  e) {
                        activeNetworkConnected=false;
                    }
                    if(isDataAvailable())
                    {
                        // Once connected, the dialog always loads Category_One with replace,
                        // whatever fragment number the intent carried.
                        dialog.dismiss();
                            fragment=new Category_One();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                            drawerLayout.closeDrawers();


                    }

                    else if(!isDataAvailable())
                    {

                        // The dialog is still on screen after the click, so this leaves it up for
                        // another attempt.
                        dialog.show();

                    }

                }
            });
        }

        // This runs after either branch. On a first launch its replace commits after the add
        // above, so First_Load_Share ends up in the container even when a category was just added
        // or the device is offline.
        checkandloaddata();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the refresh and create-new items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home-icon clicks are consumed by the toggle, which opens or closes the drawer; returning
        // true stops the menu checks below from running.
        if(drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }

        // Refresh rechecks connectivity and, when connected, rebuilds the current category from
        // scratch with replace so its content loads again.
        if(R.id.menubtnrefresh==item.getItemId()) {

                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {


                    // The first true flag wins. Because the flags come only from onCreate, refresh
                    // recreates the category the activity started with, not one picked later in
                    // the drawer.
                    if (state_one) {
                        fragment=new Category_One();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                    } else if(state_two){
                        fragment=new Category_Two();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                    }
                    else if(state_three){
                        fragment=new Category_Three();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                    }
                    else if(state_four){
                        fragment=new Category_Four();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                    }
                    else if(state_five){
                        fragment=new Category_six();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                    }
                    else if(state_six){
                        fragment=new Category_Seven();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                    }
                }

                else if(!isDataAvailable())
                {

                    // This offline dialog behaves like the one in onCreate: a successful retry
                    // loads Category_One.
                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();
                                    fragment=new Category_One();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                    drawerLayout.closeDrawers();


                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }



                        }
                    });
                }



        }

        // Opens the PostMaker screen from the library for building a new post; this activity stays
        // in the back stack.
        if(R.id.createnew == item.getItemId() ){
           startActivity(new Intent(this,PostMaker.class));
        }
        // Refresh falls through to here as well, so the superclass also sees that item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The parameter i is the tapped row position and hides the field of the same name. Each
        // category case sets the title first, then rechecks connectivity, so the title changes
        // even when the offline dialog appears instead of the content.
        switch (i)
        {
            case 0:
                setTitle("Love Status");
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {
                    // Replace removes whatever fragment the container holds, so only the tapped
                    // category stays shown; the drawer closes afterwards.
                    fragment=new Category_One();

                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();
                }

                else if(!isDataAvailable())
                {

                    // In every category case, a successful retry from this dialog loads
                    // Category_One, not the tapped category.
                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();

                                    fragment=new Category_One();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                    drawerLayout.closeDrawers();


                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }

                        }
                    });
                }



                break;

            case 1:

                setTitle("Funny Status");
                ConnectivityManager connManager2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager2.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {
                    // Position 1 loads Category_Two; the state_ flags are left as onCreate set
                    // them.
                    fragment=new Category_Two();

                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();

                }

                else if(!isDataAvailable())
                {

                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();
                                    fragment=new Category_One();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                    drawerLayout.closeDrawers();


                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }

                        }
                    });
                }



                break;
            case 2:


                setTitle("Sad Status");
                ConnectivityManager connManager3 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager3.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {
                    // Position 2 loads Category_Three.
                    fragment=new Category_Three();

                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();


                }

                else if(!isDataAvailable())
                {

                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();
                                    fragment=new Category_One();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                    drawerLayout.closeDrawers();


                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }

                        }
                    });
                }

                break;
            case 3:


                setTitle("Islamic Status");
                ConnectivityManager connManager4 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager4.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {
                    // Position 3 loads Category_Four.
                    fragment=new Category_Four();

                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();

                }

                else if(!isDataAvailable())
                {

                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();
                                    fragment=new Category_One();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                    drawerLayout.closeDrawers();


                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }

                        }
                    });
                }



                break;
            case 4:


                setTitle("Urdu Quotes");

                ConnectivityManager connManager5 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager5.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {
                    // Drawer position 4 (Urdu Quotes) maps to Category_six, matching case 4 of the
                    // fragment number in onCreate.
                    fragment=new Category_six();

                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                        drawerLayout.closeDrawers();

                }

                else if(!isDataAvailable())
                {

                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();

                                    fragment=new Category_One();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                    drawerLayout.closeDrawers();


                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }

                        }
                    });
                }

                break;
            case 5:
                setTitle("Urdu Poetry");
                ConnectivityManager connManager7 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                try {

                    activeNetworkConnected=connManager7.getActiveNetworkInfo().isConnected();

                } catch (NullPointerException  e) {
                    activeNetworkConnected=false;
                }
                if(isDataAvailable())
                {
                    // Drawer position 5 (Urdu Poetry) maps to Category_Seven, which is case 7 of
                    // the fragment number in onCreate.
                    fragment=new Category_Seven();

                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                    drawerLayout.closeDrawers();

                }

                else if(!isDataAvailable())
                {

                    final Dialog dialog=new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();
                    dialog.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            try {

                                activeNetworkConnected=connManager.getActiveNetworkInfo().isConnected();

                            } catch (NullPointerException  e) {
                                activeNetworkConnected=false;
                            }
                            if(isDataAvailable())
                            {
                                dialog.dismiss();

                                fragment=new Category_One();
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                                drawerLayout.closeDrawers();

                            }

                            else if(!isDataAvailable())
                            {

                                dialog.show();

                            }

                        }
                    });
                }

                break;
            case 6:
                // Saved images need no connection, so this case skips the connectivity check and
                // replaces the fragment directly.
                setTitle("Saved Images");
                fragment=new Saved_Fragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                drawerLayout.closeDrawers();
                break;

        }




    }


    @Override
    public void onBackPressed() {

        // Back never uses the default behaviour: with the drawer closed it opens the drawer, and
        // with it open it asks about rating.
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {

            drawerLayout.openDrawer(Gravity.START);
        } else {
                // The dialog's two buttons split the exit. No finishes the activity, while Yes
                // only opens the store page and leaves this activity running underneath.
                AlertDialog.Builder dialog=new AlertDialog.Builder(MainActivity.this);
                dialog.setTitle("Do You want to rate Us?");
                dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        MainActivity.this.finish();
                    }
                });
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Builds the store listing address from this app's package name and hands
                        // it to any app that handles ACTION_VIEW.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                    }
                });
                dialog.show();






        }
    }


        /**
         * Shows First_Load_Share only while the stored flag is true. On a fresh install the key is
         * absent, so readstate returns its default true; the fragment is shown and false is
         * written, and later launches skip it.
         */
        public void checkandloaddata()
        {
            if(readstate())
            {
                fragment = new First_Load_Share();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containar,fragment).commit();
                // The flag is cleared right after the replace is committed, so the first-load
                // screen appears once even if the app is closed straight away.
                setstate(false);
            }





        }

        void setstate(boolean state)
            {

                SharedPreferences sharedPreferences = getSharedPreferences(filename,MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(MainActivity.state, state);
                // commit writes synchronously and returns only after the value is stored, so
                // readstate already sees false on the next launch.
                editor.commit();

            }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TEXT,"destroy function call");
        // Runs each time the activity is destroyed and deletes the whole cache directory,
        // including files that fragments or the library may have cached.
        deleteCache(MainActivity.this);
    }
    private boolean readstate() {
        SharedPreferences sharedPreferences = getSharedPreferences(filename,MODE_PRIVATE);
        // The default of true is what makes the first launch different: an absent key is read as
        // the first-load screen still being due.
        return sharedPreferences.getBoolean(MainActivity.state, true);
    }
    public static void deleteCache(Context context) {
        // Any exception during deletion is caught and dropped, so a failed cleanup never
        // interrupts onDestroy; deleteDir's result is ignored as well.
        try {
            File dir = context.getCacheDir();
            Log.d(LOG_TEXT,"destroy function inn  in side call");
            // The cache directory itself is removed too, not only its contents.
            deleteDir(dir);
        } catch (Exception e) { }


    }

    // Recursively deletes a file or directory tree; stops at the first failure.
    public static boolean deleteDir(File dir) {
        Log.d(LOG_TEXT,"destroy function inside call");
        // File.delete removes a directory only when it is empty, so every child is deleted depth
        // first before the parent. For cache/a.txt and cache/sub/b.txt, b.txt goes before sub and
        // both go before cache.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            // A null argument or a path that no longer exists lands here and counts as a failure.
            return false;
        }
    }
    /**
     * isAvailable reports whether a network of that type could be used, not whether it is
     * connected, so this can return true while isDataAvailable returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null on devices without that network type, hence the null checks
        // below. Only mobile and wifi are examined, so any other link type counts as unavailable.
        NetworkInfo mobileNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        boolean isMobile = (mobileNwInfo != null) && mobileNwInfo.isAvailable();
        boolean isWifi = (wifiNwInfo != null) && wifiNwInfo.isAvailable();

        if( (isMobile) || (isWifi) )
        {
            return true;
        }
        return false;
    }
    /**
     * Every branch in this class uses this check. It returns true when the mobile or the wifi
     * network reports a live connection, and false when both are missing or disconnected.
     */
    private boolean isDataAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        // A device without mobile hardware gets null here and counts as not connected on mobile;
        // it can still pass through wifi.
        boolean isMobile = (mobileNwInfo != null) && mobileNwInfo.isConnected();
        boolean isWifi = (wifiNwInfo != null) && wifiNwInfo.isConnected();

        if( (isMobile) || (isWifi) )
        {
            return true;
        }
        return false;
    }
}
