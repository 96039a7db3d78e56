/*
 * Fragment showing a single text view whose text comes from the string passed to newInstance.
 */
package hk.m4s.chain.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.m4s.chain.R;

public class GameFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tv = (TextView) getView().findViewById(R.id.tv);
        // getArguments() is non-null only when the fragment was created through newInstance. A
        // fragment built directly would throw here.
        tv.setText(getArguments().getString(ARGS));
    }

    private static final String ARGS = "ARGS";

    /**
     * Storing the text in the arguments Bundle lets the system restore it when the fragment is
     * re-created.
     */
    public static GameFragment newInstance(String args) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGS, args);
        GameFragment fragment = new GameFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
