/*
 * Abstract ConstraintLayout base that also implements LoadException, exposes DEFAULT_MODE as 0,
 * and is built without XML attributes.
 */
package view;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import traversal.LoadException;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LoadException {

    public static final int DEFAULT_MODE = 0;

    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }
}
