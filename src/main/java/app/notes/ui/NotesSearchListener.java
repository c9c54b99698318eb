package app.notes.ui;

import androidx.appcompat.widget.SearchView;

import com.lanteria.stickynotes.activity.ActivityNotesList;

/**
 * Search callback bound to one notes list.
 */
public final class NotesSearchListener implements SearchView.OnQueryTextListener
{
	public final ActivityNotesList list;

	public NotesSearchListener(ActivityNotesList list)
	{
		this.list = list;
	}

	@Override
	public final boolean onQueryTextSubmit(String query)
	{
		return false;
	}

	/**
	 * Shows the folder's notes whose title or text holds the typed text; empty text shows all.
	 */
	@Override
	public final boolean onQueryTextChange(String newText)
	{
		list.searchText = newText;
		list.refresh();
		return true;
	}
}
