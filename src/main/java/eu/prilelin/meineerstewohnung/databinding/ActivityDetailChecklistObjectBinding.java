/*
 * Holds typed references to the views of the checklist-object detail layout and one bindable
 * ChecklistObject, and offers static factories that inflate or bind that layout through
 * DataBindingUtil. Callers get an instance from an inflate or bind method, then give it a model
 * through setChecklistObject, whose body lives in the concrete subclass. getChecklistObject
 * returns whatever was last stored. The view fields are final and set once in the constructor, so
 * they stay fixed for the life of the binding, while the model reference can be replaced at any
 * time.
 */
package eu.prilelin.meineerstewohnung.databinding;

import android.databinding.Bindable;

import eu.prilelin.meineerstewohnung.ChecklistObject;

public abstract class ActivityDetailChecklistObjectBinding extends android.databinding.ViewDataBinding {

    /**
     * Model shown by the views. The subclass's setChecklistObject writes it and getChecklistObject
     * reads it back. It may be null, in which case the subclass leaves the text fields empty and
     * the checkbox unchecked.
     */
    @Bindable
    protected ChecklistObject mChecklistObject;

    /**
     * Receives views already found in the inflated hierarchy and stores each one in its matching
     * final field. Subclasses must pass the views in exactly this parameter order.
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields
     * the binding tracks.
     */
    protected ActivityDetailChecklistObjectBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView captureImageButton
        , android.widget.CheckBox checkboxDetail
        , android.widget.LinearLayout documentImageContainer
        , android.widget.LinearLayout documentImages
        , android.widget.EditText editTextInfoDetail
        , android.widget.EditText editTextKostenIstDetail
        , android.widget.EditText editTextKostenPlanDetail
        , android.widget.EditText editTextLinksDetail
        , android.widget.EditText editTextNameArtikelDetail
        , android.widget.FrameLayout frameLayout
        , android.widget.TextView labelDokumenteDetail
        , android.widget.TextView labelInfoDetail
        , android.widget.TextView labelKostenIstDetail
        , android.widget.TextView labelKostenPlanDetail
        , android.widget.TextView labelLinksDetail
        , android.widget.TextView labelTyp
        , android.widget.TextView loadGalleryImageButton
        , android.widget.TextView loadingDocumentsTextView
        , android.widget.Spinner typeSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureImageButton = captureImageButton;
        this.checkboxDetail = checkboxDetail;
        this.documentImageContainer = documentImageContainer;
        this.documentImages = documentImages;
        this.editTextInfoDetail = editTextInfoDetail;
        this.editTextKostenIstDetail = editTextKostenIstDetail;
        this.editTextKostenPlanDetail = editTextKostenPlanDetail;
        this.editTextLinksDetail = editTextLinksDetail;
        this.editTextNameArtikelDetail = editTextNameArtikelDetail;
        this.frameLayout = frameLayout;
        this.labelDokumenteDetail = labelDokumenteDetail;
        this.labelInfoDetail = labelInfoDetail;
        this.labelKostenIstDetail = labelKostenIstDetail;
        this.labelKostenPlanDetail = labelKostenPlanDetail;
        this.labelLinksDetail = labelLinksDetail;
        this.labelTyp = labelTyp;
        this.loadGalleryImageButton = loadGalleryImageButton;
        this.loadingDocumentsTextView = loadingDocumentsTextView;
        this.typeSpinner = typeSpinner;
    }

    /**
     * Every view field below is non-null and final and is assigned only in the constructor, so a
     * reference taken once stays valid for the binding's lifetime.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView captureImageButton;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkboxDetail;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout documentImageContainer;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout documentImages;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextInfoDetail;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextKostenIstDetail;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextKostenPlanDetail;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextLinksDetail;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextNameArtikelDetail;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelDokumenteDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelInfoDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelKostenIstDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelKostenPlanDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelLinksDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelTyp;
    @android.support.annotation.NonNull
    public final android.widget.TextView loadGalleryImageButton;
    @android.support.annotation.NonNull
    public final android.widget.TextView loadingDocumentsTextView;
    @android.support.annotation.NonNull
    public final android.widget.Spinner typeSpinner;
    /**
     * Abstract so the concrete binding can both store the value and mark its views for refresh.
     * Null is accepted.
     */
    public abstract void setChecklistObject(@android.support.annotation.Nullable ChecklistObject checklistObject);
    @android.support.annotation.Nullable
    public ChecklistObject getChecklistObject() {
        return mChecklistObject;
    }
    /**
     * Uses the default DataBindingComponent held by DataBindingUtil. root and attachToRoot keep
     * their LayoutInflater meaning, so with attachToRoot true the new hierarchy is added to root.
     */
    @android.support.annotation.NonNull
    public static ActivityDetailChecklistObjectBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the activity_detail_checklist_object layout resource and returns its binding.
     * bindingComponent may be null.
     */
    @android.support.annotation.NonNull
    public static ActivityDetailChecklistObjectBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDetailChecklistObjectBinding)android.databinding.DataBindingUtil.<ActivityDetailChecklistObjectBinding>inflate(inflater, eu.prilelin.meineerstewohnung.R.layout.activity_detail_checklist_object, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityDetailChecklistObjectBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent because root is null and attachToRoot is false, so the returned
     * root view is detached and the caller must add it to a hierarchy itself.
     */
    @android.support.annotation.NonNull
    public static ActivityDetailChecklistObjectBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDetailChecklistObjectBinding)android.databinding.DataBindingUtil.<ActivityDetailChecklistObjectBinding>inflate(inflater, eu.prilelin.meineerstewohnung.R.layout.activity_detail_checklist_object, null, false, bindingComponent);
    }
    /**
     * Wraps a view of this layout that has already been inflated instead of inflating a new one,
     * using the default component.
     */
    public static ActivityDetailChecklistObjectBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetailChecklistObjectBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource id tells the binding lookup which binding to build for the given
        // view.
        return (ActivityDetailChecklistObjectBinding)bind(bindingComponent, view, eu.prilelin.meineerstewohnung.R.layout.activity_detail_checklist_object);
    }
}
