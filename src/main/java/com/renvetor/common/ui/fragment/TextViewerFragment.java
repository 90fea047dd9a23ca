/*
 * Shows a block of text, either plain or HTML with clickable links, in a fragment added to an
 * activity's container. The static show methods pack the text, colours and padding into the
 * fragment's arguments, add it with a back-stack entry and set the action bar title to the tag.
 * onCreate copies those arguments into fields, and onCreateView applies them to the inflated
 * layout. The field initialisers are the fallbacks when an argument is missing.
 */
package com.renvetor.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvetor.common.R;
import com.renvetor.common.ui.FragmentBuilder;

public class TextViewerFragment extends Fragment
    {
    TextView textView;

    private String text = null;
    private boolean html = false;

    /**
     * Colours are ARGB ints, defaulting to opaque white background, black text and blue links.
     * Padding is in pixels and is applied equally on all four sides.
     */
    private int backgroundColor = 0xFFFFFFFF;
    private int textColor = 0xFF000000;
    private int linkColor = 0xFF0000FF;
    private int padding = 0;

    // uses default animations
    public static void showText(AppCompatActivity activity, int containerId, String tag, String text, boolean html, int backgroundColor,
                                int textColor, int linkColor, int paddingPx)
        {
        // Delegates with the library's activity open and close animation resources, used for
        // enter, exit, pop enter and pop exit.
        showTextAnimated(activity, containerId, tag, text, html, backgroundColor, textColor, linkColor, paddingPx,
                         R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit,
                         R.anim.anim_activity_close_enter, R.anim.anim_activity_close_exit);
        }

    public static void showTextAnimated(AppCompatActivity activity, int containerId, String tag, String text, boolean html,
                                        int backgroundColor, int textColor, int linkColor, int paddingPx,
                                        int animEnter, int animExit, int animPopEnter, int animPopExit)
        {
        // These key names must match the ones read back in onCreate(Bundle), and every value must
        // be Integer, Boolean or String.
        Fragment textViewer = FragmentBuilder.create(new TextViewerFragment()).put("text", text)
                .put("is_html", html).put("background_color", backgroundColor).put("text_color", textColor)
                .put("text_link_color", linkColor).put("padding", paddingPx).build();

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // setCustomAnimations affects only the operations added after it, so it has to come before
        // add.
        ft.setCustomAnimations(animEnter, animExit, animPopEnter, animPopExit);
        ft.add(containerId, textViewer, tag);
        // Thanks to the back-stack entry, pressing back removes the viewer and plays the two pop
        // animations.
        ft.addToBackStack(null);
        ft.commit();
        // A null tag leaves the title unchanged. A non-null tag requires the activity to have a
        // support action bar.
        if (tag != null)
            activity.getSupportActionBar().setTitle(tag);
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
        View v = inflater.inflate(R.layout.fragment_text_viewer, container, false);

        textView = (TextView)v.findViewById(R.id.text_view);
        // The same pixel padding goes on all four sides of the text view.
        textView.setPadding(padding, padding, padding, padding);

        v.setBackgroundColor(backgroundColor);
        textView.setTextColor(textColor);

        // Link colour and the movement method matter only in HTML mode. LinkMovementMethod is what
        // makes the anchors produced by fromHtml respond to taps.
        if (html)
            {
            textView.setLinkTextColor(linkColor);
                        textView.setText(Html.fromHtml(text));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        else
            textView.setText(text);

        return v;
        }

    @Override
    public void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);

        // Each field keeps its current value when getArguments() is null or a key is missing.
        if (getArguments() != null)
            {
            // onCreate runs before onCreateView in the fragment lifecycle, so these fields are
            // already set when the view is built.
            text = getArguments().getString("text", text);
            html = getArguments().getBoolean("is_html", html);
            backgroundColor = getArguments().getInt("background_color", backgroundColor);
            textColor = getArguments().getInt("text_color", textColor);
            linkColor = getArguments().getInt("text_link_color", linkColor);
            padding = getArguments().getInt("padding", padding);
            }

        }
    }
