package free.tube.premium.videoder.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's fragments. Subclasses inflate (and bind) their view in onCreateView; once the
 * view exists this class calls initViews and then initListeners.
 */
public class BaseFragment extends Fragment {
    /**
     * The hosting activity, set in onAttach.
     */
    protected AppCompatActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initViews(rootView, savedInstanceState);
        initListeners();
    }

    protected void initViews(View rootView, Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    /**
     * The fragment manager this fragment was added to, which is the one navigation uses.
     */
    public FragmentManager getFM() {
        return getParentFragmentManager();
    }
}
