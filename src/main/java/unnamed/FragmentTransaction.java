/*
 * Abstract transaction that records fragment operations in order as Op entries, along with
 * animation, back-stack, naming and shared-element settings. Subclasses supply commit,
 * doAddFragment and setMaxLifecycle. The transaction's animation fields are copied into each Op
 * when addOp runs.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    
    public static final class Op {
        public int cmd;
        public Fragment fragment;
        public Lifecycle.State oldState;
        public Lifecycle.State newState;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;

        public Op() {
        }

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.oldState = Lifecycle.State.RESUMED;
            this.newState = Lifecycle.State.RESUMED;
        }

        public Op(int cmd, Fragment fragment, Lifecycle.State state) {
            this.cmd = cmd;
            this.fragment = fragment;
            // oldState takes the fragment's mMaxState at the moment the Op is built, and later
            // changes to the fragment do not reach it.
            this.oldState = fragment.mMaxState;
            this.newState = state;
        }
    }

    public ArrayList<Op> ops = new ArrayList<>();
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int transition;
    public int transitionStyle;
    public boolean addToBackStack;
    public boolean reorderingAllowed = false;
    public String name;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitleText;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitleText;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    
    /**
     * Copies the current animation values into the Op, so they must be set before the Op is added.
     * Changing them afterward affects only later Ops, and this overwrites any animation values the
     * Op already had.
     */
    public void addOp(Op op) {
        ops.add(op);
        op.enterAnim = enterAnim;
        op.exitAnim = exitAnim;
        op.popEnterAnim = popEnterAnim;
        op.popExitAnim = popExitAnim;
    }
    
    public abstract int commit();

    public abstract void doAddFragment(int containerId, Fragment fragment, String tag, int operation);

    public abstract FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state);

}
