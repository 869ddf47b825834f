/*
 * Adds the viewer's current word to the note store, letting the user pick a category when the
 * application is activated and more than one category exists. The category list and the picker's
 * names are loaded once and cached, and the picker dialog is also built once. The picker's
 * listeners read currentWord and categories back from this object, so both fields are set before
 * the dialog is shown.
 */
package smith.vocabulary.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import smith.vocabulary.data.StringPair;
import smith.vocabulary.data.WordGroup;

final class ViewAddToWordbookClickListener implements View.OnClickListener {
    final ViewActivity activity;

    /**
     * Set on every click before any dialog appears; ViewCategoryClickListener adds this word when
     * a category is picked.
     */
    WordGroup currentWord;
    /**
     * StringPair entries whose first value is the category id passed to addNote and whose second
     * is the name shown in the picker.
     */
    ArrayList categories;
    private Dialog categoryDialog;
    private String[] categoryNames;
    private DialogInterface.OnClickListener addListener;
    private DialogInterface.OnClickListener cancelListener;

    ViewAddToWordbookClickListener(ViewActivity activity) {
        this.activity = activity;
        addListener = new ViewCategoryClickListener(this);
        cancelListener = new ViewCategoryCancelListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (!activity.checkLoggedIn("生词本")) {
            return;
        }

        currentWord = (WordGroup) activity.application.words
            .get(activity.application.wordIndex);

        if (activity.application.activated) {
            // Categories are fetched only on the first activated click, so categories added later
            // will not appear while this listener instance lives.
            if (categories == null) {
                categories = activity.application.noteStore.getCategories();
                ArrayList categoryList = new ArrayList();
                for (Iterator iterator = categories.iterator(); iterator
                        .hasNext(); ) {
                    StringPair pair = (StringPair) iterator.next();
                    categoryList.add(pair.second);
                }

                // categoryNames keeps the same order as categories, so a picker position indexes
                // both.
                categoryNames = (String[]) categoryList.toArray(new String[0]);
            }

            // With exactly one category there is nothing to choose, so the word is added at once
            // with an empty category id.
            if (categories.size() == 1) {
                long result = activity.application.noteStore.addNote(currentWord, "");
                // A result of -1 selects the failure toast, and any other result selects the
                // success toast.
                activity.showToast(result == -1 ? "生词本已满，暂时无法添加。" : "已添加到生词本");
                return;
            }

            // The dialog is built from the cached names on first need, then reused on later
            // clicks.
            if (categoryDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("选择分类");
                builder.setItems(categoryNames, addListener);
                builder.setNegativeButton("取消", cancelListener);
                categoryDialog = builder.create();
            }

            categoryDialog.show();
        } else {
            // When not activated, the category step is skipped and the word goes in with an empty
            // category id.
            long result = activity.application.noteStore.addNote(currentWord, "");
            if (result == -1) {
                activity.showToast("生词本已满，暂时无法添加。");
            } else {
                activity.showToast("已添加到生词本");
            }
        }
    }
}
