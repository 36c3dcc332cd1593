/*
 * Shows a string array of jokes either one per page in a ViewPager or all at once in a ListView,
 * with a seek bar, forward and back buttons and an "n / total" label kept in step. The static
 * current_joke_position is the shared state: every navigation path writes it, and the clipboard
 * copy reads it. It is saved to SharedPreferences in onStop or on a long press of the info button,
 * and it is restored in onCreate. The seekbarskip flag lets code move the seek bar without the
 * seek listener moving the views again. A running Chronometer drives auto-paging in the pager,
 * which a long press on forward or back switches on or off. Pages are PlaceholderFragment
 * instances that read the static jokes array by a one-based section number.
 */
package com.blogspot.dravatra.funme_en;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivity extends AppCompatActivity {
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */

    private ViewPager mViewPager;
    /**
     * Static so that the static PlaceholderFragment can read it. It is filled in onCreate, so
     * fragments depend on onCreate having run first.
     */
    public static String[] jokes;
    public static boolean is_background_grey = false;
    /**
     * One-based page number. It is written by the pager listener and by each fragment as it builds
     * its view.
     */
    public static Integer section_number;
    public TextView textposition_bar;
    public int jokes_count;
    /**
     * Total page count shown after the slash in the label. It is assigned only inside the pager's
     * page-change callbacks.
     */
    public static Integer mPageNumbers;
    private GoogleApiClient client;
    public static Toolbar toolbar;
    /**
     * Zero-based index of the joke in view. Pager, list, seek bar, buttons, clipboard copy and the
     * saved position all use it.
     */
    public static Integer current_joke_position;
    /**
     * One-based form for the label: index 0 is shown as "1 / total".
     */
    public static Integer  current_joke_position_title;
    public int intnumb;
    public  SeekBar myseekbar;
    /**
     * Set true around setProgress calls made by code, so onProgressChanged skips moving the pager
     * or list; the listener resets it to false.
     */
    public boolean seekbarskip;
    public boolean is_show_list;
    /**
     * Tick counter for auto-paging. It starts at 1 and is checked for 5, so the first step comes
     * after 4 ticks and each later step after 5 ticks.
     */
    public int is_timer_on_count=1;
    public boolean is_timer_on;
    /**
     * True pages forward and false pages backward. Whichever button was long-pressed last sets it.
     */
    public  boolean is_timer_on_direction;
    public int savedPosition;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws because
        // the content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();


        adView.loadAd(adRequest);
        intnumb=1;
        Resources res = getResources();
        // jokes_count becomes the page count through SectionsPagerAdapter.getCount, so the pager
        // has one page per entry.
        jokes = res.getStringArray(R.array.jokes_db);
        jokes_count=jokes.length;
        current_joke_position=0;
        textposition_bar=(TextView) findViewById(R.id.textposition_bar_text);
        setSupportActionBar(toolbar);


        // Create the adapter that will return a fragment for each joke.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setSystemUiVisibility(12033);
        mViewPager.setAdapter(mSectionsPagerAdapter);


        // The list reads the same resource as the pager, so an index names the same joke in both
        // views.
        final String[] jokes_array = res.getStringArray(R.array.jokes_db);
        final ListView my_list_view_jokes=(ListView)findViewById(R.id.list_jokes);

        ListAdapter listAdapter = new ArrayAdapterXJokes(this,jokes_array);

        my_list_view_jokes.setAdapter(listAdapter);
        // The pager is the initial view; btn_hide switches between the pager and the list.
        is_show_list=false;

        final ImageButton btn_forward=(ImageButton)findViewById(R.id.btn_forward);
        final ImageButton btn_back=(ImageButton)findViewById(R.id.btn_back);
        final ImageButton btn_info=(ImageButton)findViewById(R.id.btn_info);
        final ImageButton btn_help=(ImageButton)findViewById(R.id.btn_help);
        final ImageButton btn_hide=(ImageButton)findViewById(R.id.btn_hide);
        final ImageButton btn_hidebar=(ImageButton)findViewById(R.id.btn_hidebar);
        final LinearLayout layiout_top=(LinearLayout)findViewById(R.id.menu_top);
        final LinearLayout layout=(LinearLayout)findViewById(R.id.view_Pager_Layout);
        final Switch my_switch=(Switch)findViewById(R.id.btn_switch);
        // A transparent background marks auto-paging as off; the long-press handlers use a faint
        // white to mark it on.
        btn_back.setBackgroundColor(Color.TRANSPARENT);
        btn_forward.setBackgroundColor(Color.TRANSPARENT);
        seekbarskip=false;
        myseekbar=(SeekBar)findViewById(R.id.myseekbar);

        final Chronometer cronometr=(Chronometer)findViewById(R.id.crono);
        cronometr.start();
        // Progress runs from 0 to count-1 to match zero-based page indices: with 120 jokes the
        // range is 0 to 119.
        myseekbar.setMax(mSectionsPagerAdapter.getCount()-1);
        SharedPreferences sharedPref = this.getSharedPreferences("joke_position", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet, so the first run opens on the first joke.
        savedPosition = sharedPref.getInt("joke_position_int", 0);
        current_joke_position=savedPosition;
        mViewPager.setCurrentItem(current_joke_position);
        myseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               @Override
               public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                   if (seekbarskip==false) {
                                // Only the view currently on screen is moved. Passing false to
                                // setCurrentItem jumps straight to the page instead of animating
                                // through every page in between.
                                if (mViewPager.getVisibility() == View.VISIBLE) {
                                    mViewPager.setCurrentItem(progress, false);
                                }
                                if (my_list_view_jokes.getVisibility() == View.VISIBLE) {
                                    my_list_view_jokes.setSelection(progress);
                                }


                               // Example: progress 4 makes the label read "5 / " followed by the
                               // page count.
                               current_joke_position = progress;
                               current_joke_position_title = current_joke_position + 1;
                               textposition_bar.setText(current_joke_position_title.toString() + " / " + mPageNumbers);
                           }
                           // Clearing the flag here means only the one change made while it was
                           // set is skipped.
                           seekbarskip=false;

               }

               @Override
               public void onStartTrackingTouch(SeekBar seekBar) {

               }

               @Override
               public void onStopTrackingTouch(SeekBar seekBar) {

               }
           }
        );
        // The top menu is toggled on each change, whatever isChecked says.
        my_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (layiout_top.getVisibility() != View.GONE) {
                    layiout_top.setVisibility(View.GONE);

                    }
                else
                {
                    layiout_top.setVisibility(View.VISIBLE);


                }
            }
        });
        my_list_view_jokes.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The first visible row counts as the current joke whenever scrolling starts or
                // stops.
                current_joke_position=my_list_view_jokes.getFirstVisiblePosition();
                current_joke_position_title=current_joke_position+1;
                textposition_bar.setText(current_joke_position_title.toString()+" / "+mPageNumbers);
                // The flag stops onProgressChanged from calling setSelection back on the list
                // while the seek bar follows the scroll.
                seekbarskip=true;
                myseekbar.setProgress(current_joke_position);
                seekbarskip=false;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {



            }
        });

        btn_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_show_list==false)
                {
                    mViewPager.setVisibility(View.GONE);
                    my_list_view_jokes.setVisibility(View.VISIBLE);
                    is_show_list=true;
                    my_list_view_jokes.setSelection(current_joke_position);
                    Snackbar.make(findViewById(R.id.container), "Type of visualization: \"List.\".", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
                else
                {
                    my_list_view_jokes.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(current_joke_position);
                    is_show_list=false;
                    Snackbar.make(findViewById(R.id.container), "Type of visualisation: \"Single element\"", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();



                }

            }
        });
        btn_hidebar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same toggle as the switch, but the icon also changes: ic_action_on is shown
                // while the menu is hidden.
                if (layiout_top.getVisibility()!=View.GONE) {
                    layiout_top.setVisibility(View.GONE);
                    btn_hidebar.setImageResource(R.drawable.ic_action_on);
                }
                else
                {
                    layiout_top.setVisibility(View.VISIBLE);
                    btn_hidebar.setImageResource(R.drawable.ic_action_off);

                }

            }
        });
        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a sleep of 0 ms the thread opens splashactivity2 and finishes this
                // activity, so onStop saves the current position.
                Thread myThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(0);

                            Intent startInfoScreen = new Intent(getApplicationContext(), splashactivity2.class);
                            startActivity(startInfoScreen);
                            finish();

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                myThread.start();
            }
        });
        // Tapping the position label opens findactivity the same way and also finishes this
        // activity.
        textposition_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Thread myThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(0);

                            Intent startFindScreen = new Intent(getApplicationContext(), findactivity.class);
                            startActivity(startFindScreen);
                            finish();

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                myThread.start();
            }
        });

        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // jokes_array has the same order as the pager, so current_joke_position picks the
                // joke that is shown.
                ClipData clip = ClipData.newPlainText("joke copied from funme", jokes_array[current_joke_position]);
                // The primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);
            Snackbar.make(findViewById(R.id.container), "Joke copied to clipboard", Snackbar.LENGTH_SHORT).setAction("Action", null).show();

            }
        });
        btn_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getVisibility() == View.VISIBLE) {
                    // In pager mode the ViewPager moves one page itself, and its page listener
                    // then updates the label and seek bar.
                    mViewPager.arrowScroll(View.FOCUS_FORWARD);
                }
                if (my_list_view_jokes.getVisibility() == View.VISIBLE) {
                    // In list mode the index is moved by hand and stops at the last index: with
                    // 120 jokes it goes no further than 119.
                    if (current_joke_position < (mPageNumbers-1)) {
                        current_joke_position += 1;
                        my_list_view_jokes.setSelection(current_joke_position);
                        current_joke_position_title = current_joke_position + 1;
                        textposition_bar.setText(current_joke_position_title.toString() + " / " + mPageNumbers);
                        seekbarskip=true;
                        myseekbar.setProgress(current_joke_position);
                        seekbarskip=false;
                    }
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getVisibility() == View.VISIBLE) {
                    mViewPager.arrowScroll(View.FOCUS_BACKWARD);
                }
                if (my_list_view_jokes.getVisibility() == View.VISIBLE) {
                    // The lower bound keeps the index at 0 or above.
                    if (current_joke_position >= 1) {
                        current_joke_position -= 1;
                        my_list_view_jokes.setSelection(current_joke_position);
                        current_joke_position_title = current_joke_position + 1;
                        textposition_bar.setText(current_joke_position_title.toString() + " / " + mPageNumbers);
                        seekbarskip=true;
                        myseekbar.setProgress(current_joke_position);
                        seekbarskip=false;
                    }
                }
            }
        });

        cronometr.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometr) {
                // The counter advances on every tick even while auto-paging is off; only the page
                // turn checks is_timer_on.
                is_timer_on_count=is_timer_on_count+1;

                if (is_timer_on_direction==true) {


                    if (is_timer_on_count == 5)

                    {
                        // After the reset, five more ticks reach 5 again. Since a Chronometer
                        // ticks about once a second, a page turns roughly every five seconds.
                        is_timer_on_count = 0;
                        if (is_timer_on==true ) {
                            mViewPager.arrowScroll(View.FOCUS_FORWARD);
                        }
                    }
                }
                else
                {
                    if (is_timer_on_count == 5) {
                        is_timer_on_count = 0;
                        if (is_timer_on==true) {
                            mViewPager.arrowScroll(View.FOCUS_BACKWARD);
                        }
                    }
                }

            }
        });
        btn_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Snackbar.make(findViewById(R.id.container), getString(R.string.infostringsnack), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                // The same keys as onStop, so a long press saves the current position at once.
                SharedPreferences sharedPref = MainActivity.this.getSharedPreferences("joke_position", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("joke_position_int",current_joke_position);
                editor.putString("somestring", current_joke_position.toString() + "we are cool");
                editor.apply();

                return true;
            }
        });
        btn_forward.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both buttons flip one shared flag, so a long press on either one turns
                // auto-paging off if it was on, and the direction still follows the button
                // pressed.
                is_timer_on = !is_timer_on;

                if (is_timer_on==true) {
                    // Only the pressed button is highlighted; turning auto-paging off clears both.
                    btn_forward.setBackgroundColor(0x11FFFFFF);

                }
                else
                {
                    btn_forward.setBackgroundColor(Color.TRANSPARENT);
                    btn_back.setBackgroundColor(Color.TRANSPARENT);
                }

                is_timer_on_direction=true;
                return true;
            }
        });
        btn_back.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                is_timer_on = !is_timer_on;
                if (is_timer_on==true) {
                    btn_back.setBackgroundColor(0x11FFFFFF);

                }
                else
                {
                    btn_forward.setBackgroundColor(Color.TRANSPARENT);
                    btn_back.setBackgroundColor(Color.TRANSPARENT);
                }

                is_timer_on_direction=false;
                return true;
            }
        });
        btn_hide.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                LinearLayout layout = (LinearLayout) findViewById(R.id.all_layout);
                CoordinatorLayout main_content = (CoordinatorLayout) findViewById(R.id.main_content);
                // is_background_grey is static, so the chosen background survives recreation of
                // this activity within the same process.
                if (is_background_grey==true)
                {

                    // The two colours alternate on each long press: black, or the opaque dark grey
                    // 0xFF4B4B4B.
                    main_content.setBackgroundColor(Color.BLACK);
                    is_background_grey=false;
                }
                else
                {
                    main_content.setBackgroundColor(0xFF4B4B4B);
                    is_background_grey=true;

                }


                return true;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a drag. It reads getCurrentItem rather
                // than position, so the label follows the selected page.
                section_number = mViewPager.getCurrentItem() + 1;
                MainActivity.this.mPageNumbers = mSectionsPagerAdapter.getCount();
                current_joke_position=mViewPager.getCurrentItem();
                current_joke_position_title=current_joke_position+1;
                textposition_bar.setText(current_joke_position_title.toString() + " / "+ mPageNumbers);
                // No seekbarskip is set here, so onProgressChanged also runs and sets the pager to
                // the item it already shows.
                myseekbar.setProgress(mViewPager.getCurrentItem());
            }

            @Override
            public void onPageSelected(int position) {




            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // A change of scroll state refreshes the label and count but leaves the seek bar
                // alone.
                section_number = mViewPager.getCurrentItem() + 1;
                MainActivity.this.mPageNumbers = mSectionsPagerAdapter.getCount();
                current_joke_position=mViewPager.getCurrentItem();
                current_joke_position_title=current_joke_position+1;
                textposition_bar.setText(current_joke_position_title.toString() + " / "+ mPageNumbers);

            }
        });

            }


        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
            // Returning true lets the inflated menu be shown.
            return true;
        }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();




        return super.onOptionsItemSelected(item);
    }


    /**
     * A placeholder fragment containing a simple view.
     */



        public static class PlaceholderFragment extends Fragment {
            /**
             * The fragment argument representing the section number for a
             * fragment.
             */
            private static final String ARG_SECTION_NUMBER = "section_number";

            /**
             * The FragmentManager needs a public no-argument constructor to re-create the
             * fragment, which then reads its number back from its arguments.
             */
            public PlaceholderFragment() {
            }

            /**
             * Returns a new instance of this fragment for the given section
             * number.
             */
            public static PlaceholderFragment newInstance(int sectionNumber) {
                PlaceholderFragment fragment = new PlaceholderFragment();
                Bundle args = new Bundle();
                // The section number is stored in the arguments Bundle, which the FragmentManager
                // keeps when it re-creates the fragment.
                args.putInt(ARG_SECTION_NUMBER, sectionNumber);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
                View rootView = inflater.inflate(R.layout.fragment_main, container, false);
                TextView textView = (TextView) rootView.findViewById(R.id.section_label);
                // The section number is one-based, so page 0 has section 1 and shows jokes[0].
                String joke = jokes[getArguments().getInt(ARG_SECTION_NUMBER)-1];

                // FragmentPagerAdapter also creates the neighbouring pages ahead of time, so
                // section_number may refer to a page that is off screen.
                section_number=getArguments().getInt(ARG_SECTION_NUMBER);


                textView.setText(joke);
                return rootView;
            }
        }


        public class SectionsPagerAdapter extends FragmentPagerAdapter {

            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                // getItem is called to instantiate the fragment for the given page.
                return PlaceholderFragment.newInstance(position + 1);
            }



     @Override
            public int getCount() {
                // One page per joke.
                return jokes_count;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles exist only for positions 0 to 2; every other position gets null.
                switch (position) {
                    case 0:
                        return "SECTION 1";
                    case 1:
                        return "SECTION 2";
                    case 2:
                        return "SECTION 3";
                }
                return null;
            }
        }



    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        // The position is saved before super.onStop. apply writes in the background, and onCreate
        // reads the value back on the next launch.
        SharedPreferences sharedPref = MainActivity.this.getSharedPreferences("joke_position", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("joke_position_int",current_joke_position);
        editor.putString("somestring", current_joke_position.toString() + "we are cool");
        editor.apply();
        super.onStop();



}




}
