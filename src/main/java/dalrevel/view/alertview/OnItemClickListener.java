package dalrevel.view.alertview;

/**
 * Click on an AlertView button. o is the AlertView; position counts the destructive buttons, then
 * the others, from 0; the cancel button gives -1.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
