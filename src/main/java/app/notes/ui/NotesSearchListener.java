package app.notes.ui;

import androidx.appcompat.widget.SearchView;

import com.lanteria.stickynotes.activity.ActivityNotesList;

/**
 * Search callback bound to one notes list.
 */
public final class NotesSearchListener implements SearchView.m_2
{
	public final ActivityNotesList list;

	public NotesSearchListener(ActivityNotesList list)
	{
		this.list = list;
	}
}
