/*
 * Fills the checklist detail views from a ChecklistObject and tracks when they need filling again.
 * The constructor locates 19 views through mapBindings, hands them to the parent's fields, and
 * calls invalidateAll so a first pass is scheduled. setChecklistObject and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and, if either bit is set, copies the model's done flag into the checkbox and its
 * five strings into the edit fields. No observable fields are registered, so changes inside a
 * ChecklistObject appear only after it is set again or the binding is invalidated.
 */
package eu.prilelin.meineerstewohnung.databinding;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import eu.prilelin.meineerstewohnung.ChecklistObject;

public class ActivityDetailChecklistObjectBindingImpl extends ActivityDetailChecklistObjectBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array, 7
        // through 18. Slots 0 to 6 hold the root and the six views with expressions, which
        // mapBindings finds by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.labelTyp, 7);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.type_spinner, 8);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.labelInfoDetail, 9);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.labelKostenPlanDetail, 10);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.labelKostenIstDetail, 11);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.labelDokumenteDetail, 12);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.documentImageContainer, 13);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.captureImageButton, 14);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.loadGalleryImageButton, 15);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.loadingDocumentsTextView, 16);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.documentImages, 17);
        sViewsWithIds.put(eu.prilelin.meineerstewohnung.R.id.labelLinksDetail, 18);
    }

    public ActivityDetailChecklistObjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, slots 0 to 18, one for each view passed to the
        // parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDetailChecklistObjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. Each slot is
        // cast to the type its parent field expects; for example, slot 14 is the capture button
        // and slot 0 is the root frame layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Spinner) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these seven views.
        this.checkboxDetail.setTag(null);
        this.editTextInfoDetail.setTag(null);
        this.editTextKostenIstDetail.setTag(null);
        this.editTextKostenPlanDetail.setTag(null);
        this.editTextLinksDetail.setTag(null);
        this.editTextNameArtikelDetail.setTag(null);
        this.frameLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Schedules the first full bind. It also replaces the all-ones start value of mDirtyFlags,
        // which the field initializer set just before this body ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped. Nothing is
                // lost, because executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The result turns false only
            // after executeBindings has taken and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.checklistObject is the same id passed to notifyPropertyChanged. Any other id returns
        // false and is ignored. A non-ChecklistObject value throws
        // ClassCastException.
        if (eu.prilelin.meineerstewohnung.BR.checklistObject == variableId) {
            setChecklistObject((ChecklistObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklistObject(@Nullable ChecklistObject ChecklistObject) {
        this.mChecklistObject = ChecklistObject;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. For example, after construction the flags are
            // 0x2; this OR makes them 0x3, and one executeBindings pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding's own checklistObject property before the rebind is
        // requested.
        notifyPropertyChanged(eu.prilelin.meineerstewohnung.BR.checklistObject);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter call made during binding
        // leaves a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Objects.
        java.lang.Boolean checklistObjectDone = null;
        java.lang.String checklistObjectInfo = null;
        java.lang.String checklistObjectPlanCost = null;
        java.lang.String checklistObjectIsCost = null;
        java.lang.String checklistObjectName = null;
        java.lang.String checklistObjectLinkString = null;
        // Field Booleans
        boolean checklistObjectDoneJavaLangBooleanNull = false;

        // Reads the model once into a local so all six values in this pass come from the same
        // object.
        ChecklistObject checklistObject = mChecklistObject;

        // 0x3 covers both the model bit and the invalidate bit. If neither is set, nothing is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null, and safeUnbox turns the null done
                // value into false, so the checkbox ends up unchecked and the text fields receive
                // null.
                if (checklistObject != null) {
                    // read checklistObject.done
                    checklistObjectDone = checklistObject.getDone();
                    // read checklistObject.info
                    checklistObjectInfo = checklistObject.getInfo();
                    // read checklistObject.planCost
                    checklistObjectPlanCost = checklistObject.getPlanCost();
                    // read checklistObject.isCost
                    checklistObjectIsCost = checklistObject.getIsCost();
                    // read checklistObject.name
                    checklistObjectName = checklistObject.getName();
                    // read checklistObject.linkString
                    checklistObjectLinkString = checklistObject.getLinkString();
                }


                // read safeUnbox(checklistObject.done)
                checklistObjectDoneJavaLangBooleanNull = safeUnbox(checklistObjectDone);
        }

        // The same 0x3 test gates the writes. The checkbox gets the unboxed done flag and each
        // edit text gets its matching string; for example, planCost goes into
        // editTextKostenPlanDetail and isCost into editTextKostenIstDetail.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkboxDetail, checklistObjectDoneJavaLangBooleanNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextInfoDetail, checklistObjectInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextKostenIstDetail, checklistObjectIsCost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextKostenPlanDetail, checklistObjectPlanCost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLinksDetail, checklistObjectLinkString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editTextNameArtikelDetail, checklistObjectName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered, so no field change can
        // trigger a rebind here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
