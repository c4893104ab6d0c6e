/*
 * Supplies the fixed rows of the help screen: two titles, the version line, an info text, an email
 * button, a Q&A heading and four question-and-answer pairs. Each row uses the help_row layout with
 * a text view and an email button; getView resets both to defaults before the position switch
 * customizes them, so recycled rows carry no leftover state.
 */
package com.sellalin.ucom.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;

final class HelpAdapter extends BaseAdapter
{

	final HelpView helpView;

	HelpAdapter( final HelpView value )
	{
		super();
		helpView = value;
	}

	@Override
	public int getCount()
	{
		// Fourteen rows, matching cases 0 to 13 in getView; adding a row means changing both
		// places.
		return 14;
	}

	@Override
	public Object getItem( final int position )
	{
		// Rows carry no data objects, since getView builds everything from the position, so items
		// are null and ids are all 0.
		return null;
	}

	@Override
	public long getItemId( final int position )
	{
		return 0L;
	}

	@Override
	public View getView( final int pos, View convertView, final ViewGroup parent )
	{
		View myView = convertView;

		// A recycled row is reused as given; only a new row is inflated, taking layout params from
		// parent while passing false leaves attaching it to the list.
		if( convertView == null )
		{
			myView = helpView.getLayoutInflater().inflate( R.layout.help_row, parent, false );
		}

		// Defaults are restored here because a recycled row may have been the email row or a
		// larger title; without this reset, hidden text, size 15 or bold type would carry over to
		// other positions.
		TextView myText = (TextView) myView.findViewById( R.id.help_text );
		myText.setVisibility( View.VISIBLE );
		myText.setTextSize( 13F );
		myText.setTypeface( Typeface.DEFAULT, Typeface.NORMAL );
		final Button emailButton = (Button) myView.findViewById( R.id.email_us_button );
		emailButton.setVisibility( View.GONE );

		switch( pos )
		{
			default:
			break;

			case 0:
				myText.setText( new StringBuilder().append( helpView.getString( R.string.app_name_helppage1 ) ).toString() );
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				break;

			case 1:
				myText.setText( new StringBuilder().append( helpView.getString( R.string.app_name_helppage2 ) ).toString() );
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				break;

			case 2:
				// The version line fills the first {version} placeholder of the formatter string
				// with the version resource.
				myText.setText( new StringBuilder().append( TextReplacer.replaceFirstOccurrence( helpView.getString( R.string.version_formatter ), "{version}", helpView.getString( R.string.version ) ) ).toString() );
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				break;

			case 3:
				myText.setTypeface( Typeface.DEFAULT, Typeface.NORMAL );
				myText.setText( helpView.getText( R.string.help_info ) );
				break;

			case 4:
				myText.setVisibility( View.GONE );
				emailButton.setVisibility( View.VISIBLE );
				// The email row hides its text and shows the button, whose listener receives this
				// adapter.
				emailButton.setOnClickListener( new UcomViewClickListener( this ) );
				break;

			case 5:
				myText.setTextSize( 15F );
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				myText.setText( helpView.getText( R.string.help_qa_title ) );
				break;

			case 6:
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				myText.setText( helpView.getText( R.string.help_qa_2_title ) );
				break;

			case 7:
				myText.setTypeface( Typeface.DEFAULT, Typeface.NORMAL );
				myText.setText( helpView.getText( R.string.help_qa_2_body ) );
				break;

			case 8:
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				myText.setText( helpView.getText( R.string.help_qa_3_title ) );
				break;

			case 9:
				myText.setTypeface( Typeface.DEFAULT, Typeface.NORMAL );
				myText.setText( helpView.getText( R.string.help_qa_3_body ) );
				break;

			case 10:
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				myText.setText( helpView.getText( R.string.help_qa_4_title ) );
				break;

			case 11:
				myText.setTypeface( Typeface.DEFAULT, Typeface.NORMAL );
				myText.setText( helpView.getText( R.string.help_qa_4_body ) );
				break;

			case 12:
				myText.setTypeface( Typeface.DEFAULT, Typeface.BOLD );
				myText.setText( helpView.getText( R.string.help_qa_5_title ) );
				// The last two rows set wrap-content height so that their height follows their
				// text.
				final ViewGroup.LayoutParams titleParams = myView.getLayoutParams();
				titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				myView.setLayoutParams( titleParams );
				break;

			case 13:
				myText.setTypeface( Typeface.DEFAULT, Typeface.NORMAL );
				myText.setText( helpView.getText( R.string.help_qa_5_body ) );
				final ViewGroup.LayoutParams bodyParams = myView.getLayoutParams();
				bodyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				myView.setLayoutParams( bodyParams );
				break;
		}

		return myView;
	}
}
