/*
 * Gives a fragment the same binding and view-model wiring as BaseActivity, split across the
 * fragment lifecycle. The binding is inflated in onCreateView and its root is returned as the
 * view; the view model is found or created, bound and observed in onViewCreated, so the view
 * exists before any event arrives. It reuses BaseActivity's static class lookup and creation, with
 * this fragment as the store owner. UI requests from the view model reach observers bound to the
 * view lifecycle and become a dialog, navigation, finishing or back presses of the host activity,
 * or keyboard hiding.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import me.goldze.mvvmhabit.utils.loading.ProgressLoading;

/**
 * MVVM fragment base, the same template as BaseActivity: initParam in onCreate, the binding in
 * onCreateView, then view model, registorUIChangeLiveDataCallBack, initData and
 * initViewObservable in onViewCreated.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    /**
     * Created on the first showDialog with the host activity as its context; dismissed in
     * onDestroyView.
     */
    private ProgressLoading dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initParam can read getArguments but must not touch
        // binding or viewModel.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede registorUIChangeLiveDataCallBack, which reads viewModel.
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModel = initViewModel();
        if (viewModel == null) {
            // Scoped to this fragment, not to its activity. When the view is recreated, for
            // example on return from the back stack, onViewCreated runs again and the provider
            // returns the same stored instance.
            viewModel = (VM) BaseActivity.createViewModel(this, BaseActivity.viewModelClass(getClass()), requireActivity().getApplication());
        }
        int variableId = initVariableId();
        if (variableId != 0) {
            binding.setVariable(variableId, viewModel);
        }
        // The view's lifecycle, not the fragment's, so binding LiveData stops updating a destroyed
        // view while the fragment object stays in the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Uses the fragment's own lifecycle, so the view model gets ON_CREATE and ON_DESTROY of
        // the fragment, not of its view. Adding the same view model again after a view recreation
        // is ignored by the registry.
        getLifecycle().addObserver(viewModel);
    }

    /**
     * Observes the view model's UI requests. Subclasses that override it call super.
     */
    protected void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Bound to the view lifecycle, so the observers of an old view are removed with it and a
        // recreated view registers fresh ones, with no duplicates.
        uc.showDialogEvent.observe(getViewLifecycleOwner(), v -> showDialog());
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.startActivityEvent.observe(getViewLifecycleOwner(), params ->
                startActivity((Class<?>) params.get(BaseViewModel.CLASS), (Bundle) params.get(BaseViewModel.BUNDLE)));
        uc.startContainerActivityEvent.observe(getViewLifecycleOwner(), params ->
                startContainerActivity((String) params.get(BaseViewModel.CANONICAL_NAME), (Bundle) params.get(BaseViewModel.BUNDLE)));
        // finish closes the host activity, and the back press is handled by the host as if the
        // user had pressed back.
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        uc.onBackPressedEvent.observe(getViewLifecycleOwner(), v -> requireActivity().onBackPressed());
        uc.hideKeyboardEvent.observe(getViewLifecycleOwner(), v -> hideKeyboard());
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressLoading(requireActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // Needs the fragment to be attached, since the intent is built from its context.
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    public void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view == null) {
            // With no focused view, the activity's decor view supplies the window token.
            view = requireActivity().getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        // Dismissed with the view, because the dialog belongs to the host window and would
        // otherwise stay up after this fragment's view is gone.
        dismissDialog();
        super.onDestroyView();
    }

    public void initParam() {
    }

    /**
     * @return the layout id of this fragment
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * @return the BR id of the view model variable, or 0 for none
     */
    public abstract int initVariableId();

    /**
     * Returns the view model to use; null (the default) creates one from the type argument.
     */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
