/*
 * Turns stored dictionary markup into HTML whose words are "entry:" links, and reads word records
 * out of packed dictionary assets. Each packed block starts with a 16-byte header of two
 * little-endian longs (block length, encrypted length); the encrypted prefix is decrypted with
 * AES256Cipher, joined to the plain rest and gunzipped into text made of "#word^content" records.
 * Static fields hold shared state: cached JSON assets, the loaded dictionary bytes and their type,
 * the last decoded block, and the paging cursor that searchWord sets and searchWordLoadMore
 * resumes, so load-more must follow searchWord with the same keyword and type. Other helpers
 * handle speech, recent VOA items, dialogs, sharing and asset files.
 */
package com.norrolin.englishdistionary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.jraska.falcon.Falcon;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.AES256Cipher;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.GetLanguagesResult;
import com.norrolin.englishdistionary.model.GetVoaCategoriesResult;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.LanguageModel;
import com.norrolin.englishdistionary.model.TypeDictModel;
import com.norrolin.englishdistionary.model.VoaCategoryModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.model.WordModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stateless-looking static helpers that in fact share the static caches and cursors below, so
 * calls from different screens see and change the same dictionary state.
 */
public class Utils {

    /**
     * Language list parsed from language.json by getLanguages; once set, every later call returns
     * this same list object.
     */
    private static ArrayList<LanguageModel> languageModels;
    /**
     * Recent VOA items, loaded lazily from SharedPref key "lastest_voa" by getVoaDataResult;
     * updateListVoa edits it in place and writes it back.
     */
    private static GetVoaDataResult voaDataResult;
    /**
     * Categories parsed from topicVoa.json; getVoaCateFromId returns its first element when no id
     * matches.
     */
    private static ArrayList<VoaCategoryModel> listVoaCategories;
    /**
     * Fixed 16-byte initialisation vector handed to AES256Cipher.decrypt for every block decoded
     * here.
     */
    private final static byte[] ivBytes = {0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00};
    /**
     * Key bytes, filled on the first getKey call and reused afterwards.
     */
    private static byte[] key;
    /**
     * One TextToSpeech engine shared by all callers; created on the first textToSpeech call and
     * only stopped, never rebuilt, afterwards.
     */
    private static TextToSpeech textToSpeech;
    /**
     * Last gunzipped block; each search overwrites it, and getContent slices entries out of it.
     */
    private static byte[] byteBlock;
    /**
     * Block offset compared with model.getOob() in getContent; while they differ, getContent
     * decodes the block again before slicing.
     */
    private static int indexBlock = -1;
    /**
     * Byte offset in datas1 of the block where the last search or load-more stopped;
     * searchWordLoadMore reads its header from here.
     */
    private static int offsetLoadMore;
    /**
     * Index, within the record array split from the block at offsetLoadMore, of the last record
     * added when a page overflowed 30; load-more restarts at the next index.
     */
    private static int indexLoadMore;
    /**
     * Packed block bytes read by getContent, addressed by the offsets a WordModel carries.
     */
    private static byte[] datas;
    /**
     * Whole packed dictionary asset currently in memory for the search methods; reloaded only when
     * the requested type differs from dictType or nothing is loaded.
     */
    private static byte[] datas1;
    /**
     * Dictionary type whose asset is in datas1; starts at 14, matching the first entry of
     * getListTypeDictionary.
     */
    private static int dictType = 14;
    /**
     * Header values of the block read last. The encrypted part spans lengthOfEncrypt bytes after
     * the header and the plain part ends at lengthOfBlock bytes after the header, so the next
     * block header sits at offset + 16 + lengthOfBlock.
     */
    private static int lengthOfBlock, lengthOfEncrypt;

    /**
     * Instance whose getWordListForKeyword searchWordSingle calls, because that method receives
     * only a Context and cannot cast it to MainActivity.
     */
    private static MainActivity mainActivity = new MainActivity();
    /**
     * Dictionary type list built once by getListTypeDictionary.
     */
    private static ArrayList<TypeDictModel> listTypeDict;

    /**
     * Builds the key bytes on first use and caches them, so every decryptToByte call passes the
     * same array.
     */
    public static byte[] getKey() throws Exception {
        if (key == null) {
            key = "".getBytes("UTF-8");
        }
        return key;
    }

    /**
     * Decrypts one block's encrypted prefix; any cipher failure propagates as an exception out of
     * the search methods and getContent.
     */
    public static byte[] decryptToByte(byte[] input) throws Exception {
        return AES256Cipher.decrypt(ivBytes, getKey(), input);

    }

    //parse word
    public static String parseHtmlEVString(String html) {
        // Empty or null input is returned untouched. Otherwise the text goes through three passes:
        // marker cleanup plus MainActivity's own conversion, turning each [[word]] into an entry
        // link, and turning marked example text into per-word aexample links.
        if (!TextUtils.isEmpty(html)) {
            html = html.replaceAll(Pattern.quote(""), "");
            // Hands the text to MainActivity.getInstance().parseHTMLEVString first, so the [[...]]
            // scan below works on its output.
            html = MainActivity.getInstance().parseHTMLEVString(html);
            // The closing "]]" is searched from the opening position, so a stray "]]" earlier in
            // the text is not paired with a later "[[".
            int x = html.indexOf("[[");
            int y = html.indexOf("]]", x);
            while (x >= 0 && y >= 0) {

                String text = html.substring(x + 2, y);
                String textReplace = String.format("<a href=\"entry:%s\">%s </a>", text, text);
                // replaceAll with a quoted pattern swaps every copy of the same bracketed text in
                // one pass, so the rescan from the start finds the next distinct one; for example
                // "see [[go]], [[go]]" becomes two "<a href=\"entry:go\">go </a>" links on the
                // first iteration.
                html = html.replaceAll(Pattern.quote("[[" + text + "]]"), textReplace);

                //next
                x = html.indexOf("[[");
                y = html.indexOf("]]", x);
            }
            int fromIndex = 0;
            // Walks the marked regions left to right; fromIndex only moves forward, and the loop
            // ends when no further marker is found.
            while (true) {
                fromIndex = html.indexOf("", fromIndex);
                if (fromIndex < 0)
                    break;
                else {
                    // Steps over the two leading characters of the marker; the character after
                    // them picks which of two marked forms this is.
                    fromIndex += 2;
                    if (html.charAt(fromIndex) == '>') {
                        // First form: the text begins after the '>', each space-separated word
                        // becomes an aexample link, and the span from three characters before the
                        // text to four after its end is replaced wholesale.
                        fromIndex++;
                        int toIndex = html.indexOf("", fromIndex);
                        if (toIndex >= 0) {
                            String[] arr = html.substring(fromIndex, toIndex).split(" ");
                            String links = "";
                            for (int i = 0; i < arr.length; i++) {
                                links += String.format("<a class=\"aexample\" href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                            }
                            //replace
                            html = html.replaceAll(Pattern.quote(html.substring(fromIndex - 3, toIndex + 4)), String.format("", links));
                        }
                    } else {
                        // Second form: the text begins four characters further on, and the span
                        // from four characters before it to five after it is replaced by the links
                        // wrapped in a plain <span>.
                        fromIndex += 4;
                        int toIndex = html.indexOf("", fromIndex);
                        if (toIndex >= 0) {
                            String[] arr = html.substring(fromIndex, toIndex).split(" ");
                            String links = "";
                            for (int i = 0; i < arr.length; i++) {
                                links += String.format("<a class=\"aexample\" href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                            }
                            //replace

                            html = html.replaceAll(Pattern.quote(html.substring(fromIndex - 4, toIndex + 5)), String.format("<span>%s</span>", links));
                        }

                    }
                }
            }
        }


        return html;
    }

    public static String addHrefArabic(String content) {
        // Links every word of every text run between a '>' and the following '<'; for example
        // "<b>go up</b>" gives "<b><a ... href=\"entry:go\">go </a><a ... href=\"entry:up\">up
        // </a></b>". A '>' at index 0 or no '<' after the first '>' leaves the content unchanged.
        int start = content.indexOf(">");
        int end = content.indexOf("<", start);
        while (start > 0 && end > 0) {
            String[] arr = content.substring(start + 1, end).split(" ");
            String links = "";
            if (arr != null) {
                for (int i = 0; i < arr.length; i++) {
                    links += String.format("<a class = 'link' href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                }
                // Rebuilds the string around the run, keeping everything before the '>' and
                // everything from the old '<' onward.
                content = content.substring(0, start + 1) + links + content.substring(end, content.length());
            }
            // start + 1 + links.length() lands on the '<' that ended the run, so the search skips
            // the inserted anchors instead of relinking their text.
            start = content.indexOf(">", start + 1 + links.length());
            end = content.indexOf("<", start);
            // With no later '<', the run extends to the end of the string, so trailing text after
            // the last tag is linked too.
            if (end == -1)
                end = content.length();
        }
        return content;
    }

    public static String addHrefSyn(String content) {

        // Same run-by-run linking as addHrefArabic, with two additions: a run opened by "<span
        // style='color:333333'" is treated as a part-of-speech label, and words with no Latin
        // letters are wrapped in a coloured span.
        int start = content.indexOf(">");
        int end = content.indexOf("<", start);
        while (start > 0 && end > 0) {

            int x = start - "<span style='color:333333'".length();
            // x is where the colour span would begin if this '>' closes it; x >= 0 guards the
            // substring when the '>' sits near the start.
            if (x >= 0 && content.substring(x, start).equals("<span style='color:333333'")) {
                //this is type tag
                String type = content.substring(start + 1, end);
                //addNewContent
                content = content.substring(0, x) + String.format("<p class='type'>%s</p>", type) + content.substring(end + 7, content.length());
                // Resumes from just past the old span start, which finds the '>' of the inserted
                // paragraph tag.
                start = content.indexOf(">", x + 1);
                end = content.indexOf("<", start);
                if (end == -1)
                    end = content.length();
            } else {
                String[] arr = content.substring(start + 1, end).split(" ");
                String links = "";
                if (arr != null) {
                    for (int i = 0; i < arr.length; i++) {
                        // checkIsArabic is true when a word holds no ASCII letter, so those words
                        // get the coloured wrapper and Latin words get a plain link.
                        if (checkIsArabic(arr[i])) {
                            links += String.format("<span style='color:1198b6'><a class = 'link' href=\"entry:%s\">%s </a></span>", arr[i], arr[i]);
                        } else {
                            links += String.format("<a class = 'link' href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                        }

                    }
                    content = content.substring(0, start + 1) + links + content.substring(end, content.length());
                }
                // Resumes at the '<' that ended the run, past the inserted links, as in
                // addHrefArabic.
                start = content.indexOf(">", start + 1 + links.length());
                end = content.indexOf("<", start);
                if (end == -1)
                    end = content.length();

            }


        }
        return content;
    }

    public static String addHrefAE(String content) {

        // Mirror of addHrefSyn with the colouring flipped: here words that contain a Latin letter
        // get the coloured span and the others get plain links.
        int start = content.indexOf(">");
        int end = content.indexOf("<", start);
        while (start > 0 && end > 0) {

            int x = start - "<span style='color:333333'".length();
            if (x >= 0 && content.substring(x, start).equals("<span style='color:333333'")) {
                //this is type tag
                String type = content.substring(start + 1, end);
                //addNewContent
                content = content.substring(0, x) + String.format("<p class='type'>%s</p>", type) + content.substring(end + 7, content.length());
                // start + 1 - 26 + 15 equals x + 15, the position of the '>' that closes the
                // inserted "<p class='type'" tag (26 and 15 are the two tag lengths), so scanning
                // resumes at that tag.
                start = content.indexOf(">", start + 1 - "<span style='color:333333'".length() + "<p class='type'".length());
                end = content.indexOf("<", start);
                if (end == -1)
                    end = content.length();

            } else {


                String[] arr = content.substring(start + 1, end).split(" ");
                String links = "";
                if (arr != null) {
                    for (int i = 0; i < arr.length; i++) {
                        // Note the negation compared with addHrefSyn: a word with any ASCII letter
                        // is the one that gets colour here.
                        if (!checkIsArabic(arr[i])) {
                            links += String.format("<span style='color:1198b6'><a class = 'link' href=\"entry:%s\">%s </a></span>", arr[i], arr[i]);
                        } else {
                            links += String.format("<a class = 'link' href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                        }

                    }
                    content = content.substring(0, start + 1) + links + content.substring(end, content.length());
                }
                // Skips past the inserted links to the '<' that ended the run.
                start = content.indexOf(">", start + 1 + links.length());
                end = content.indexOf("<", start);
                if (end == -1)
                    end = content.length();


            }


        }
        return content;
    }


    public static String parseHtmlEEString(String html) {
        // Each stage first links the words inside one kind of marker with addHref, then swaps that
        // marker pair for HTML: a type paragraph, an aexample paragraph, and "syn:" and "ant:"
        // lines. Order matters because addHref looks for the raw markers, which must still be
        // present when it runs.
        html = addHref(html, "");
        html = html.replaceAll(Pattern.quote(""), "<p class=\"type\">");
        html = html.replaceAll(Pattern.quote(""), "");
        html = addHref(html, "").replaceAll(Pattern.quote(""), "<p class=\"aexample\">").replaceAll(Pattern.quote(""), "");
        html = addHref(html, "").replaceAll(Pattern.quote(""), "<p><i>syn: </i><span class=\"aexample\">").replaceAll(Pattern.quote(""), "</span></p>");
        html = addHref(html, "").replaceAll(Pattern.quote(""), "<p><i>ant: </i><span class=\"aexample\">").replaceAll(Pattern.quote(""), "</span></p>");

        return html;
    }


    public static String parseHtmlVEString(String html) {
        // A leading bracketed head is dropped only when '[' is the very first character and some
        // ']' exists; for example "[x] read" becomes " read", while "read [x]" is left alone.
        int x = html.indexOf("[");
        int y = html.indexOf("]");
        if (x == 0 && y > 0) {
            html = html.substring(y + 1);
        }
        // Replaces the remaining markup tokens one by one; each replaceAll uses a quoted pattern,
        // so the tokens are matched literally rather than as regular expressions.
        html = html.replaceAll(Pattern.quote(""), "black");
        html = html.replaceAll(Pattern.quote(""), "black");
        html = html.replaceAll(Pattern.quote(""), "");
        return html;
    }

    public static String parseHtmlGreSatToefl(String html) {
        // Expects the layout "@[ipa]@type@meaning##example"; each part is optional and missing
        // parts just produce no output.
        String pronun = "";
        // Pronunciation lies between "@[" and "]@"; x is moved past "@[" so the substring starts
        // at the IPA text, which iPAToUTF8 then converts.
        int x = html.indexOf("@[");
        if (x >= 0)
            x += 2;
        int y = html.indexOf("]@", x);
        if (x >= 0 && y >= 0) {
            String ipaPronun = html.substring(x, y);
            pronun = iPAToUTF8(ipaPronun);
        }


        // The type normally starts after "]@" and ends at the next '@'.
        x = html.indexOf("]@");
        if (x >= 0)
            x += 2;
        y = html.indexOf("@", x);
        //if not find
        if (x == -1 || y == -1) {
            // Without a pronunciation, the type lies between the first two '@' signs. Trace
            // "@adj@fast##run fast": x becomes 1, y becomes 4, so type is "adj".
            x = html.indexOf("@");
            if (x >= 0) {
                x++;
            }
            y = html.indexOf("@", x);

        }


        String type = "";
        String mean = "";
        String example = "";

        if (x > -1 && y > -1) {
            type = html.substring(x, y);
            // Meaning runs from after the type's closing '@' to "##"; the example is everything
            // after "##". In the trace above z is 8, meaning is "fast" and the example is "run
            // fast".
            int z = html.indexOf("##");
            if (z >= 0) {
                mean = html.substring(y + 1, z);
                example = html.substring(z + 2, html.length());

                // Every space-separated example word becomes an entry link, so "run fast" yields
                // two anchors.
                String[] arr = example.split(" ");
                String newInFontTag = "";
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        newInFontTag += String.format("<a href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                    }
                    example = newInFontTag;
                }
            } else {
                // No "##" means the rest of the string after the type is the meaning and no
                // example paragraph is produced.
                mean = html.substring(y + 1, html.length());
            }

        }
        String res = "";
        // Pieces are appended only when non-empty, in the order pronunciation, type, meaning,
        // example.
        if (!TextUtils.isEmpty(pronun)) {
            res += String.format("", pronun);
        }
        if (!TextUtils.isEmpty(type)) {
            res += String.format("<p class = \"type\">%s<p>", type);
        } else {
            res += "";
        }

        if (!TextUtils.isEmpty(mean)) {
            res += String.format("", mean);


        }
        if (!TextUtils.isEmpty(example)) {
            res += String.format("<p class=\"aexample\">%s</p>", example);
        }


        return res;
    }

    public static String parseHtmlVoa(String html) {
        // Removes the colour name, then formats each ';'-separated sense with pareMeanVoa and
        // concatenates the results.
        if (!TextUtils.isEmpty(html)) {
            html = html.replaceAll(Pattern.quote("royalblue"), "");
            String[] arr = html.split(";");
            if (arr != null && arr.length > 0) {
                String text = "";
                for (int i = 0; i < arr.length; i++) {
                    text += pareMeanVoa(arr[i]);
                }
                html = text;
            } else {
                html = pareMeanVoa(html);
            }

        }
        return html;

    }

    public static String parseHtmlThesaurusString(String html) {
        // Only runs the linking when the leading marker is present; otherwise the input is
        // returned as is.
        String output = html;
        int x = output.indexOf("");
        if (x >= 0) {
            //find text in <font color=royalblue>
            String replace = "<font color=royalblue>";
            int a = output.indexOf(replace, x);
            int b = output.indexOf("</font>", a);
            while (a >= 0 && b >= 0) {
                // Text inside each royalblue font tag is treated as a ", "-separated list; for
                // example "big, large" becomes two anchors, "entry:big" and "entry:large", each
                // followed by ", ".
                String inFontTag = output.substring(a + replace.length(), b);

                String newInFontTag = "";
                String[] component = inFontTag.split(Pattern.quote(", "));
                for (int i = 0; i < component.length; i++) {
                    newInFontTag += String.format("<a href='entry:%s'>%s, </a>", component[i], component[i]);

                }

                //replace
                String txt1 = output.substring(0, a + replace.length());
                String txt2 = output.substring(a + replace.length() + inFontTag.length());
                // The text before and after the original list is kept and only the list is
                // replaced, so the closing </font> survives.
                output = txt1 + newInFontTag + txt2;


                // The next search starts at a + newInFontTag.length(), which is before the end of
                // the inserted anchors but still past the tag just handled, so each font tag is
                // processed once.
                a = output.indexOf(replace, a + newInFontTag.length());
                b = output.indexOf("</font>", a);
            }

        }

        return output;
    }

    public static String pareMeanVoa(String mean) {
        // Builds HTML for one sense: an optional "(type)" prefix, the meaning, and an example when
        // marked.
        String outPut = "";

        int x = mean.indexOf("(");
        int y = mean.indexOf(")", x);

        // A type is recognised only when '(' is at index 0 or 1 and a ')' follows; "(n) house"
        // gives the type paragraph "n", while "a (b) c" has no type.
        if (x >= 0 && y >= 0 && (x < 2)) {
            outPut += String.format("<p class=\"type\">%s</p>", mean.substring(x + 1, y));


        }

        int a = mean.indexOf("");
        int b = mean.indexOf("", a);
        if (a >= 0 && b >= 0) {

            String meanIn;
            String exampleStr = null;
            // The example text is taken only in the typed case; for untyped senses the meaning
            // runs up to the marker and no example is emitted.
            if (x >= 0 && y >= 0 && (x < 2)) {
                meanIn = mean.substring(y + 1, a);
                exampleStr = String.format("<p class=\"aexample\">%s</p>", mean.substring(a + 2, b));
            } else {
                meanIn = mean.substring(0, a);
            }

            //add to mean

            outPut += String.format("", meanIn);

            // next get example

            if (exampleStr != null && !TextUtils.isEmpty(exampleStr)) {
                outPut += exampleStr;
            }

        } else {
            // No example marker: the meaning is everything after the ")" when a type was found, or
            // the whole sense otherwise.
            if (x >= 0 && y >= 0 && (x < 2)) {
                outPut += String.format("", mean.substring(y + 1, mean.length()));

            } else {
                outPut += String.format("", mean);
            }


        }

        return outPut;
    }

    public static String addHref(String html, String fromTag) {
        // Links each word between an opening tag built from fromTag and its closing tag. The
        // opening tag is taken to be two characters plus fromTag, as the substring offset below
        // shows, so the linked text starts right after it.
        if (!TextUtils.isEmpty(html)) {
            int x = html.indexOf(String.format("", fromTag));
            int y = html.indexOf(String.format("", fromTag), x);
            while (x >= 0 && y >= 0) {

                String textInTag = html.substring(x + 2 + fromTag.length(), y);

                String[] arr = textInTag.split(" ");
                String links = "";
                for (int i = 0; i < arr.length; i++) {
                    // Each word becomes "<a class = 'link' href=\"entry:w\"> w</a>", with the
                    // space before the word unlike the other helpers here.
                    links += String.format("<a class = 'link' href=\"entry:%s\"> %s</a>", arr[i], arr[i]);
                }
                //replace
                String txt1 = html.substring(0, x + 2 + fromTag.length());
                String txt2 = html.substring(y);
                // The string is rebuilt from the prefix up to the text, the links, and everything
                // from the old closing tag on.
                html = txt1 + links + txt2;


                // y + links.length() - textInTag.length() is the closing tag's new position after
                // the text grew, so the next search starts there and never rescans inserted links.
                x = html.indexOf(String.format("", fromTag), y + links.length() - textInTag.length());
                y = html.indexOf(String.format("", fromTag), x);
            }
        }
        return html;
    }

    public static String iPAToUTF8(String html) {
        // Normalises one token first, then rewrites the pronunciation through the two tables
        // below.
        String s = html.replaceAll(Pattern.quote(""), " ");

        String[] phoneticCodeArray = {"", "{", "6", "", "", "@", "3", "", "", "2", "9", "&", "", "}", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "?", ":", "\"", "%", "=", "~", "1", "", "",
                "", "4", "", "", "5", "", "_>", "_0", "", ""};
        String[] phoneticLetterArray = {"", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""};
        // Codes are replaced in array order, one literal replaceAll per pair, so the output of an
        // earlier pair can be matched by a later one; reordering entries can change results. The
        // letter array is indexed with the code array's length, so the two must stay index-aligned
        // and equally long.
        int len = phoneticCodeArray.length;
        for (int i = 0; i < len; i++)
            s = s.replaceAll(Pattern.quote(phoneticCodeArray[i]), phoneticLetterArray[i]);
        return s;
    }

    public static String getTitile(String html) {
        // Returns the text between the first pair of title markers, starting three characters
        // after the opening one; empty when either marker is missing or they are out of order.
        int x = html.indexOf("");
        int y = html.indexOf("", x);
        String result = "";
        if (x >= 0 && y >= 0 && y > x) {
            // The try guards substring against a start offset past the end; any such failure
            // yields an empty title.
            try {
                result = html.substring(x + 3, y);

            } catch (Exception e) {
                result = "";
            }
        }
        return result;
    }

    public static String clearPronucation(String html, String pronucation) {
        // Removes every formatted occurrence of the given pronunciation; an empty or null
        // pronunciation leaves the HTML unchanged.
        if (!TextUtils.isEmpty(pronucation)) {
            html = html.replaceAll(Pattern.quote(String.format("", pronucation)), "");

        }
        return html;

    }

    //for voa
    public static GetVoaDataResult getVoaDataResult(Activity activity) {
        // Loads once per process: an empty stored string gives a fresh empty result, otherwise the
        // stored JSON is parsed with Gson.
        if (voaDataResult == null) {
            String data = new SharedPref(activity).getString("lastest_voa", "");
            if (TextUtils.isEmpty(data)) {
                voaDataResult = new GetVoaDataResult();
            } else {
                voaDataResult = new Gson().fromJson(data, GetVoaDataResult.class);
            }
        }
        return voaDataResult;
    }

    public static ArrayList<VoaDataModel> getListVoa(Activity activity) {
        // Returns the cached result's own list, so changes made by updateListVoa are visible to
        // earlier callers.
        return getVoaDataResult(activity).getData();
    }

    public static void updateListVoa(VoaDataModel model, Activity activity) {
        // Keeps a most-recent-first history of at most three items, matched by id.
        ArrayList<VoaDataModel> list = getVoaDataResult(activity).getData();
        // Only the first matching id is removed, and the break stops the for-each before the list
        // changes under its iterator.
        for (VoaDataModel model1 : list) {
            if (model.getId().equals(model1.getId())) {
                list.remove(model1);
                break;
            }
        }

        // Example: [A, B, C] plus D becomes [D, A, B, C], then trimmed to [D, A, B]; re-adding B
        // to [A, B, C] gives [B, A, C].
        list.add(0, model);
        if (list.size() > 3){
            list = new ArrayList<>(list.subList(0,3));
        }
        // voaDataResult is non-null here because getVoaDataResult above has just filled it.
        voaDataResult.setData(list);

        // Every update rewrites the whole result as JSON under the same key that getVoaDataResult
        // reads.
        String data = new Gson().toJson(voaDataResult);
        new SharedPref(activity).putString("lastest_voa", data);
    }

    public static String getType(String html) {
        // 19 is the length of the opening "<span class=\"type\">", so the substring starts at the
        // label text; for example "<span class=\"type\">noun</span>" gives "noun".
        int x = html.indexOf("<span class=\"type\">");
        int y = html.indexOf("</span>", x);
        String result = "";
        if (x >= 0 && y >= 0 && y > x) {
            try {
                result = html.substring(x + 19, y);

            } catch (Exception e) {
                result = "";
            }
        }
        return result;
    }

    public static ArrayList<String> getListMean(String html) {
        // Collects each marked meaning with its tags stripped. A marker at index 0 is not counted,
        // because both the first test and the loop need x > 0.
        ArrayList<String> list = new ArrayList<>();
        int x = html.indexOf("");
        int y = -1;
        if (x > 0) {
            y = html.indexOf("", x + 3);

        }
        while (x > 0 && y > 0) {
            // Skips pairs whose text would be empty, i.e. the closing marker sits within four
            // characters of the opening one.
            if (y > x + 4) {
                list.add(destroyAllTag(html.substring(x + 4, y)));

            }

            //next
            x = html.indexOf("", y);
            y = html.indexOf("", x + 3);
        }

        return list;
    }

    public static String destroyAllTag(String input) {

        // Removes each <...> tag; for example "<b>hi</b> <i>x</i>" gives "hi x". Every identical
        // copy of a tag goes in one replaceAll, and a '<' without a later '>' is left in the text.
        int x = input.indexOf("<");
        int y = input.indexOf(">", x);

        while (x >= 0 && y >= 0) {
            String tag = input.substring(x, y + 1);
            input = input.replaceAll(Pattern.quote(tag), "");
            x = input.indexOf("<");
            y = input.indexOf(">", x);

        }
        return input;
    }

    public static void textToSpeech(Context activity, final String text) {
        // Creates the engine on the first call only; the listener sets English and speaks once
        // initialisation succeeds.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.ENGLISH);
                        // The first text asked for came before the engine was ready.
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        }
        // Stops any current utterance before the new text is queued; QUEUE_FLUSH also drops
        // anything still waiting.
        stopSpeech();
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    public static void stopSpeech() {
        // Safe to call before any speech was requested, since it does nothing while the engine has
        // not been created.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public static ArrayList<VoaCategoryModel> getVoaCategories(Activity activity) {
        // Returns the cached list when a previous parse succeeded.
        if (listVoaCategories != null)
            return listVoaCategories;

        try {
            InputStream is = activity.getAssets().open("topicVoa.json");
            // available() is used as the full asset size and one read fills the buffer; the whole
            // file is held in memory before Gson parses it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            String json = new String(buffer, "UTF-8");


            GetVoaCategoriesResult result = new Gson().fromJson(json, GetVoaCategoriesResult.class);
            // Caches only after a successful parse; on any failure an empty list is returned and
            // nothing is cached, so the next call tries again.
            listVoaCategories = result.getData();
            return listVoaCategories;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return new ArrayList<>();
    }

    public static VoaCategoryModel getVoaCateFromId(Activity activity, String id) {
        // Looks up by id through getVoaCategories, which loads the asset if needed.
        for (VoaCategoryModel model : getVoaCategories(activity)) {
            if (model.getId().equals(id))
                return model;
        }
        // An unknown id falls back to the first category rather than returning null.
        return listVoaCategories.get(0);
    }

    public static ArrayList<LanguageModel> getLanguages(Activity activity) {
        // Same load-once pattern as getVoaCategories: cache hit returns at once, a failure returns
        // a new empty list and leaves the cache unset.
        if (languageModels != null)
            return languageModels;
        try {
            InputStream is = activity.getAssets().open("language.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            String json = new String(buffer, "UTF-8");

            GetLanguagesResult result = new Gson().fromJson(json, GetLanguagesResult.class);
            languageModels = result.getData();
            return result.getData();


        } catch (Exception e) {
            e.printStackTrace();

        }
        return new ArrayList<>();
    }

    public static ArrayList<WordModel> searchWord(Activity activity, String keyWord, int type) throws Exception {
        // Maps the dictionary type to its asset name; types 4 and 9 use "ee" and "idiom", and any
        // type not listed leaves path empty.
        String path = "";
        switch (type) {
            case 4:
                path = "ee";
                break;
            case 9:
                path = "idiom";
                break;
            case 14:
                path = "";
                break;
            case 15:
                path = "";
                break;
            case 16:
                path = "";
                break;
            case 17:
                path = "";
                break;

        }


        ArrayList<WordModel> list = new ArrayList<>();

        // Reloads the whole asset only when the type changed or nothing is loaded, so repeated
        // searches in one dictionary reuse datas1.
        if (dictType != type || datas1 == null || datas1.length == 0) {
            try {
                dictType = type;
                InputStream is = activity.getAssets().open(path);
                datas1 = null;
                datas1 = new byte[is.available()];
                is.read(datas1, 0, datas1.length);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // The lookup is done against a copy of the same asset under the app's files directory;
        // getWordListForKeyword returns the byte offset of the block to read.
        path = activity.getFilesDir().getPath() + "/" + path;
        int offset = (int) ((MainActivity) activity).getWordListForKeyword(keyWord, '\r', '\n', false, path);
        // Saved so searchWordLoadMore can resume from this block.
        offsetLoadMore = offset;
        byte[] byte1 = Arrays.copyOfRange(datas1, offset, offset + 8);
        byte[] byte2 = Arrays.copyOfRange(datas1, offset + 8, offset + 16);
        // Each header long is read little-endian and narrowed to int; for example header bytes 10
        // 00 00 00 00 00 00 00 give 16.
        lengthOfBlock = (int) convertByteToLong(byte1);
        lengthOfEncrypt = (int) convertByteToLong(byte2);


        // Proceeds only when both lengths are positive and both slices end inside datas1;
        // otherwise an empty list is returned.
        if (offset + 16 + lengthOfEncrypt < datas1.length && offset + 16 + lengthOfBlock < datas1.length && lengthOfBlock > 0 && lengthOfEncrypt > 0) {
            byte[] encrypt = Arrays.copyOfRange(datas1, offset + 16, offset + 16 + lengthOfEncrypt);
            // The plain part runs from the end of the encrypted part to offset + 16 +
            // lengthOfBlock, so lengthOfBlock includes the encrypted bytes.
            byte[] block = Arrays.copyOfRange(datas1, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
            byte[] decrypt = decryptToByte(encrypt);

            // Decrypted bytes come first and the plain tail follows; together they form one gzip
            // stream for decompress2.
            byte[] result = new byte[decrypt.length + block.length];

            System.arraycopy(decrypt, 0, result, 0, decrypt.length);
            System.arraycopy(block, 0, result, decrypt.length, block.length);

            byteBlock = decompress2(result);

            String text = new String(byteBlock, "UTF-8");


            // Finds the first record that starts with the keyword; the search is case-sensitive
            // even though later prefix checks are not.
            int i = text.indexOf("#" + keyWord);

            if (i == -1) {
                return list;
            }
            text = text.substring(i + 1);
            // Records are split on '#', so a literal "##" inside content is swapped to "**" first
            // and restored after the split. Trace "run^to go##fast#runner^one who runs": the split
            // gives "run^to go**fast" and "runner^one who runs", and the first becomes "run^to
            // go##fast" again.
            text = text.replaceAll(Pattern.quote("##"), "**");

            String[] strArrays = text.split(Pattern.quote("#"));
            for(i = 0;i<strArrays.length;i++){
                strArrays[i] = strArrays[i].replaceAll(Pattern.quote("**"), "##");

                String word = strArrays[i].split(Pattern.quote("^"))[0];
                // Stops at the first record whose word does not start with the keyword, ignoring
                // case, since records are ordered by word.
                if (!word.toLowerCase().startsWith(keyWord.toLowerCase())) {
                    break;
                }
                // The word is everything before the first '^' and the content everything after it.
                int x = strArrays[i].indexOf("^");
                word = strArrays[i].substring(0, x);
                String content = strArrays[i].substring(x + 1);
                WordModel model = new WordModel();
                model.setDictID(type);
                model.setWord(word);
                model.setContent(content);
                // Each result carries whether this word is bookmarked for this dictionary type.
                if (DataBaseHelper.checkExistBookmark(word, type)) {
                    model.setBookMark(1);
                } else {
                    model.setBookMark(0);
                }
                list.add(model);
                // The check runs after adding, so a full page holds 31 results; indexLoadMore
                // records where the page ended.
                if (list.size() > 30) {
                    indexLoadMore = i;
                    break;
                }
            }





            // If the current block ran out of matches with fewer than 30 results, the following
            // blocks are read until the prefix stops matching, the page fills, or the data ends.
            boolean check = true;
            while (list.size() < 30 && check) {
                // The next header sits right after this block's 16-byte header and lengthOfBlock
                // bytes of body.
                offset += lengthOfBlock + 16;
                offsetLoadMore = offset;
                // Reaching the end of datas1 returns what has been collected so far.
                if (offset >= datas1.length) {
                    return list;
                }
                byte1 = Arrays.copyOfRange(datas1, offset, offset + 8);
                byte2 = Arrays.copyOfRange(datas1, offset + 8, offset + 16);
                lengthOfBlock = (int) convertByteToLong(byte1);
                lengthOfEncrypt = (int) convertByteToLong(byte2);
                encrypt = Arrays.copyOfRange(datas1, offset + 16, offset + 16 + lengthOfEncrypt);
                block = Arrays.copyOfRange(datas1, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
                decrypt = decryptToByte(encrypt);

                result = new byte[decrypt.length + block.length];

                System.arraycopy(decrypt, 0, result, 0, decrypt.length);
                System.arraycopy(block, 0, result, decrypt.length, block.length);

                byteBlock = decompress2(result);

                String text1 = new String(byteBlock, "UTF-8");
                // Drops the block's first character before splitting on '#', so the first element
                // is a full record; the '#' check above relies on block text starting with a
                // separator.
                text1 = text1.substring(1);
                text1 = text1.replaceAll(Pattern.quote("##"), "**");
                strArrays = text1.split(Pattern.quote("#"));


                for (i = 0; i < strArrays.length; i++) {
                    strArrays[i] = strArrays[i].replaceAll(Pattern.quote("**"), "##");
                    int x = strArrays[i].indexOf("^");
                    String word1 = strArrays[i].substring(0, x);
                    String content = strArrays[i].substring(x + 1);
                    // check becomes false on the first non-matching word, which ends both this
                    // loop and the block loop.
                    if (!word1.toLowerCase().startsWith(keyWord.toLowerCase())) {
                        check = false;
                        break;
                    }
                    WordModel model = new WordModel();
                    model.setDictID(type);
                    model.setWord(word1);
                    model.setContent(content);
                    if (DataBaseHelper.checkExistBookmark(word1, type)) {
                        model.setBookMark(1);
                    } else {
                        model.setBookMark(0);
                    }
                    list.add(model);
                    // Same 31-item page limit; indexLoadMore now refers to the records of this
                    // later block, whose offset offsetLoadMore already holds.
                    if (list.size() > 30) {
                        indexLoadMore = i;
                        break;
                    }
                }




            }



        } else {
            return new ArrayList<>();
        }
        return list;
    }

    public static ArrayList<WordModel> searchWordLoadMore(Activity activity, String keyWord, int type) throws Exception {

        String path = "";
        switch (type) {
            case 4:
                path = "ee";
                break;
            case 9:
                path = "idiom";
                break;
            case 14:
                path = "";
                break;
            case 15:
                path = "";
                break;
            case 16:
                path = "";
                break;
            case 17:
                path = "";
                break;

        }


        ArrayList<WordModel> list = new ArrayList<>();

        // Same reload rule as searchWord; normally the asset is still loaded from the preceding
        // search.
        if (dictType != type || datas1 == null || datas1.length == 0) {
            try {
                dictType = type;
                InputStream is = activity.getAssets().open(path);
                datas1 = null;
                datas1 = new byte[is.available()];
                is.read(datas1, 0, datas1.length);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Starts from the saved block offset instead of looking the keyword up again.
        int offset = offsetLoadMore;
        byte[] byte1 = Arrays.copyOfRange(datas1, offset, offset + 8);
        byte[] byte2 = Arrays.copyOfRange(datas1, offset + 8, offset + 16);
        lengthOfBlock = (int) convertByteToLong(byte1);
        lengthOfEncrypt = (int) convertByteToLong(byte2);


        if (offset + 16 + lengthOfEncrypt < datas1.length && offset + 16 + lengthOfBlock < datas1.length && lengthOfBlock > 0 && lengthOfEncrypt > 0) {
            byte[] encrypt = Arrays.copyOfRange(datas1, offset + 16, offset + 16 + lengthOfEncrypt);
            byte[] block = Arrays.copyOfRange(datas1, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
            byte[] decrypt = decryptToByte(encrypt);

            byte[] result = new byte[decrypt.length + block.length];

            System.arraycopy(decrypt, 0, result, 0, decrypt.length);
            System.arraycopy(block, 0, result, decrypt.length, block.length);

            byteBlock = decompress2(result);

            String text = new String(byteBlock, "UTF-8");


            // Re-splits the block from the keyword's first record so the array indices match the
            // ones that set indexLoadMore.
            int i = text.indexOf("#" + keyWord);


            if (i == -1) {
                return list;
            }
            text = text.substring(i + 1);
            text = text.replaceAll(Pattern.quote("##"), "**");
            String[] strArrays = text.split(Pattern.quote("#"));
            // Starts one past the last record already returned; if that index is past the end, no
            // records come from this block and the block loop below takes over.
            for (i = indexLoadMore + 1; i < strArrays.length; i++) {
                strArrays[i] = strArrays[i].replaceAll(Pattern.quote("**"), "##");

                String word = strArrays[i].split(Pattern.quote("^"))[0];
                if (!word.toLowerCase().startsWith(keyWord.toLowerCase())) {
                    break;
                }

                int x = strArrays[i].indexOf("^");
                word = strArrays[i].substring(0, x);
                String content = strArrays[i].substring(x + 1);
                WordModel model = new WordModel();
                model.setDictID(type);
                model.setWord(word);
                model.setContent(content);
                if (DataBaseHelper.checkExistBookmark(word, type)) {
                    model.setBookMark(1);
                } else {
                    model.setBookMark(0);
                }
                list.add(model);
                // A new overflow records the new resume point, exactly as in searchWord.
                if (list.size() > 30) {
                    indexLoadMore = i;
                    break;
                }

            }


            boolean check = true;
            // Walks the following blocks with the same rules as searchWord, moving offsetLoadMore
            // forward block by block.
            while (list.size() < 30 && check) {
                offset += lengthOfBlock + 16;
                offsetLoadMore = offset;
                if (offset >= datas1.length) {
                    return list;
                }
                byte1 = Arrays.copyOfRange(datas1, offset, offset + 8);
                byte2 = Arrays.copyOfRange(datas1, offset + 8, offset + 16);
                lengthOfBlock = (int) convertByteToLong(byte1);
                lengthOfEncrypt = (int) convertByteToLong(byte2);
                encrypt = Arrays.copyOfRange(datas1, offset + 16, offset + 16 + lengthOfEncrypt);
                block = Arrays.copyOfRange(datas1, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
                decrypt = decryptToByte(encrypt);

                result = new byte[decrypt.length + block.length];

                System.arraycopy(decrypt, 0, result, 0, decrypt.length);
                System.arraycopy(block, 0, result, decrypt.length, block.length);

                byteBlock = decompress2(result);

                String text1 = new String(byteBlock, "UTF-8");
                text1 = text1.substring(1);
                text1 = text1.replaceAll(Pattern.quote("##"), "**");
                strArrays = text1.split(Pattern.quote("#"));


                for (i = 0; i < strArrays.length; i++) {
                    strArrays[i] = strArrays[i].replaceAll(Pattern.quote("**"), "##");
                    int x = strArrays[i].indexOf("^");
                    String word1 = strArrays[i].substring(0, x);
                    String content = strArrays[i].substring(x + 1);
                    if (!word1.toLowerCase().startsWith(keyWord.toLowerCase())) {
                        check = false;
                        break;
                    }
                    WordModel model = new WordModel();
                    model.setDictID(type);
                    model.setWord(word1);
                    model.setContent(content);
                    if (DataBaseHelper.checkExistBookmark(word1, type)) {
                        model.setBookMark(1);
                    } else {
                        model.setBookMark(0);
                    }
                    list.add(model);
                    if (list.size() > 30) {
                        indexLoadMore = i;
                        break;
                    }
                }
            }


        } else {
            return new ArrayList<>();
        }


        return list;
    }

    public static WordModel searchWordSingle(Context activity, String keyWord, int type) throws Exception {
        // Same type-to-asset mapping as searchWord; returns one exact entry or null.
        String path = "";
        switch (type) {
            case 4:
                path = "ee";
                break;
            case 9:
                path = "idiom";
                break;
            case 14:
                path = "";
                break;
            case 15:
                path = "";
                break;
            case 16:
                path = "";
                break;
            case 17:
                path = "";
                break;

        }




        // Shares datas1 and dictType with the list searches, so a lookup in another dictionary
        // replaces the asset they were using.
        if (dictType != type || datas1 == null || datas1.length == 0) {
            try {
                dictType = type;
                InputStream is = activity.getAssets().open(path);
                datas1 = null;
                datas1 = new byte[is.available()];
                is.read(datas1, 0, datas1.length);
                is.close();
                dictType = type;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        path = activity.getFilesDir().getPath() + "/" + path;
        // Uses the static mainActivity because this method only has a Context. Unlike searchWord,
        // it leaves offsetLoadMore and indexLoadMore untouched, so it does not disturb an open
        // page.
        int offset = (int) mainActivity.getWordListForKeyword(keyWord, '\r', '\n', false, path);
        byte[] byte1 = Arrays.copyOfRange(datas1, offset, offset + 8);
        byte[] byte2 = Arrays.copyOfRange(datas1, offset + 8, offset + 16);
        lengthOfBlock = (int) convertByteToLong(byte1);
        lengthOfEncrypt = (int) convertByteToLong(byte2);


        if (offset + 16 + lengthOfEncrypt < datas1.length && offset + 16 + lengthOfBlock < datas1.length && lengthOfBlock > 0 && lengthOfEncrypt > 0) {
            byte[] encrypt = Arrays.copyOfRange(datas1, offset + 16, offset + 16 + lengthOfEncrypt);
            byte[] block = Arrays.copyOfRange(datas1, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
            byte[] decrypt = decryptToByte(encrypt);

            byte[] result = new byte[decrypt.length + block.length];

            System.arraycopy(decrypt, 0, result, 0, decrypt.length);
            System.arraycopy(block, 0, result, decrypt.length, block.length);

            byteBlock = decompress2(result);

            String text = new String(byteBlock, "UTF-8");
            // Searching "#keyword^" demands the whole word up to the separator, so "run" does not
            // match the record "runner^..."; the match is case-sensitive.
            int i = text.indexOf("#" + keyWord + "^");


            if (i == -1) {
                return null;
            }
            text = text.substring(i + 1);
            text = text.replaceAll(Pattern.quote("##"), "**");

            // Only the first element is used; the "##" swap protects separators inside its content
            // as in searchWord.
            String[] strArrays = text.split(Pattern.quote("#"));

            strArrays[0] = strArrays[0].replaceAll(Pattern.quote("**"), "##");

            WordModel model = new WordModel();
            int x = strArrays[0].indexOf("^");

            model.setDictID(type);
            // The matched text always contains '^' because the search string ended with it, so
            // word and content are set here.
            if (x >= 0) {
                model.setWord(strArrays[0].substring(0, x));
                model.setContent(strArrays[0].substring(x + 1));
            }
            if (DataBaseHelper.checkExistBookmark(model.getWord(), type)) {
                model.setBookMark(1);
            } else {
                model.setBookMark(0);
            }

            return model;


        } else {
            // A header failing the bounds or length check returns null, the same as a missing
            // word.
            return null;
        }

    }

    public static ArrayList<String> getListMeansVE(String html, int type) {
        // Pulls short meaning strings out of an entry's HTML for list previews; the layout depends
        // on type (9 and 2 have special forms). The generic loop keeps at most three meanings, and
        // if nothing is found the whole remaining text becomes the only item.
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(html)) {

            // Idiom entries: text before the first marker is split into marked senses, or taken
            // whole when the other marker is not at the start.
            if (type == 9) {
                int x = html.indexOf("");
                int y = html.indexOf("");
                if (x >= 0) {
                    if (y == 0) {
                        String txt = html.substring(0, x);
                        int a = txt.indexOf("");
                        int b = txt.indexOf("", a);
                        // An opening marker without a closing one takes the text up to x, so the
                        // last sense before the cut-off is still kept.
                        if (a >= 0 && b == -1) {
                            list.add(txt.substring(a + 4, x).replaceAll("", ""));
                        }

                        while (a >= 0 && b >= 0) {
                            list.add(txt.substring(a + 4, b).replaceAll("", ""));
                            a = txt.indexOf("", b);
                            b = txt.indexOf("", a);
                            if (a > 0 && b == -1) {
                                list.add(txt.substring(a + 4, x).replaceAll("", ""));

                            }
                        }
                    } else {
                        list.add(html.substring(0, x));
                    }
                    return list;
                }

            }

            // For type 2, when the marker exists, only the text after its last occurrence is used:
            // tags are removed, tokens cleaned, and leading spaces or ';' plus trailing spaces
            // trimmed into a single meaning.
            if (type == 2) {
                if (html.indexOf("") >= 0) {
                    int x = html.lastIndexOf("");
                    if (x >= 0) {
                        String cut = html.substring(x + 4);

                        int a = cut.indexOf("<");
                        int b = cut.indexOf(">", a);
                        while (a >= 0 && b >= 0) {
                            //remove <...>
                            cut = cut.substring(0, a) + cut.substring(b + 1);
                            a = cut.indexOf("<");
                            b = cut.indexOf(">", a);

                        }
                        cut = cut.replaceAll("", "");

                        cut = cut.replaceAll("", " ");

                        // isSpaceChar covers Unicode space separators, so non-breaking spaces are
                        // trimmed too; for example " ; run " becomes "run".
                        while (cut.length() > 0 && (Character.isSpaceChar(cut.charAt(0)) || cut.charAt(0) == ';')) {
                            cut = cut.substring(1);

                        }
                        while (cut.length() > 0 && Character.isSpaceChar(cut.charAt(cut.length() - 1))) {
                            cut = cut.substring(0, cut.length() - 1);
                        }

                        list.add(cut);
                        return list;
                    }

                } else if (html.startsWith("-")) {
                    int x = html.indexOf("");
                    if (x >= 0) {
                        list.add(html.substring(0, x));
                        return list;
                    }
                }
                html = html.replaceAll("", "");
                html = html.replaceAll("", " ");

            }

            int fromIndex = 0;
            String firstSearch = "";
            // Type 2 meanings are found after each "<FONT color=black>"; fromIndex moves past each
            // match so the loop always advances.
            if (type == 2) {
                firstSearch = "<FONT color=black>";
            }


            int x;
            while (true) {

                x = html.indexOf(firstSearch, fromIndex);
                if (x < 0)
                    break;

                fromIndex = x + firstSearch.length();


                String preCut = html.substring(x + firstSearch.length());

                // A meaning ends at the end marker, or failing that at the next '<', or at the end
                // of the text.
                int to = preCut.indexOf("");
                if (to == -1) {
                    to = preCut.indexOf("<");
                }
                String cut;
                if (to >= 0) {

                    cut = preCut.substring(0, to);
                } else {
                    cut = preCut;
                }

                // check if have tag
                if (cut.indexOf("") >= 0)
                    continue;
                // Strips any tags left inside the candidate; the loop stops once no '<'...'>' pair
                // remains.
                int a = cut.indexOf("<");
                int b = cut.indexOf(">", a);
                while (a >= 0 && b >= 0) {
                    //remove <...>
                    String txt1 = cut.substring(0, a);
                    String txt2 = cut.substring(b + 1);
                    cut = txt1 + txt2;
                    a = cut.indexOf("<");
                    b = cut.indexOf(">");
                }

                while (cut.length() > 0 && (Character.isSpaceChar(cut.charAt(0)) || cut.charAt(0) == ';')) {
                    cut = cut.substring(1);

                }
                while (cut.length() > 0 && Character.isSpaceChar(cut.charAt(cut.length() - 1))) {
                    cut = cut.substring(0, cut.length() - 1);
                }

                // Empty results after trimming are dropped rather than added.
                if (!TextUtils.isEmpty(cut)) {
                    list.add(cut);
                }

                // list.size() > 2 stops after three meanings.
                if (list.size() > 2) {
                    break;
                }

            }

            // Fallback when nothing was collected: type 2 first removes the first [...] part and
            // every identical copy, then strips tags and trims; the result is added even if empty.
            if (list.size() == 0) {
                if (type == 2) {
                    x = html.indexOf("[");

                    int y = html.indexOf("]", x);
                    if (x >= 0 && y >= 0) {
                        String txt = html.substring(x, y + 1);
                        html = html.replaceAll(Pattern.quote(txt), "");
                    }


                    int a = html.indexOf("<");
                    int b = html.indexOf(">", a);
                    while (a >= 0 && b >= 0) {
                        //remove <...>
                        String txt1 = html.substring(0, a);
                        String txt2 = html.substring(b + 1);
                        html = txt1 + txt2;
                        a = html.indexOf("<");
                        b = html.indexOf(">", a);

                    }

                    while (html.length() > 0 && (Character.isSpaceChar(html.charAt(0)) || html.charAt(0) == ';')) {
                        html = html.substring(1);

                    }
                    while (html.length() > 0 && Character.isSpaceChar(html.charAt(html.length() - 1))) {
                        html = html.substring(0, html.length() - 1);
                    }


                }
                list.add(html);
            }
            return list;


        }
        return list;
    }

    public static ArrayList<TypeDictModel> getListTypeDictionary() {
        // Built once; the ids here are the same numbers the search methods switch on, and the list
        // order is the order shown to users.
        if (listTypeDict == null) {
            listTypeDict = new ArrayList<>();
            listTypeDict.add(new TypeDictModel(14, "English - Arabic", R.drawable.ic_dict_en_ar));
            listTypeDict.add(new TypeDictModel(15, "Arabic - English", R.drawable.ic_dict_ar_en));
            listTypeDict.add(new TypeDictModel(16, "Arabic - Arabic", R.drawable.ic_dict_ar_ar));
            listTypeDict.add(new TypeDictModel(17, "Synonym", R.drawable.icon_type_dict_thesaurus));
            listTypeDict.add(new TypeDictModel(4, "WordNet", R.drawable.icon_type_dict_wordnet));
            listTypeDict.add(new TypeDictModel(9, "Idiom", R.drawable.icon_type_dict_idiom));


        }
        return listTypeDict;
    }

    public static void initDatas(Activity activity) {
    }

    //Convert WordModel to FlashCardWord
    public static FlashCardWord convertWordToFlashCardWord(WordModel model, int packID) {
        // New cards start unlearned (0) and belong to the given pack.
        FlashCardWord model1 = new FlashCardWord();
        model1.setPackId(packID);
        model1.setWord(model.getWord());
        model1.setPronunciation(model.getPronunciation());
        // The first meaning is used; a null or empty meanings list raises an exception, caught
        // here, and the meaning becomes "".
        try {
            model1.setVietnamesMean(model.getListMeans().get(0));
        } catch (Exception e) {
            model1.setVietnamesMean("");
        }
        model1.setIsLearned(0);
        return model1;
    }

    // check string is arabic
    public static boolean checkIsArabic(String word) {
        // Returns false at the first ASCII letter; anything else, including digits, punctuation
        // and the empty string, counts as Arabic. So "كتاب" and "123" give true and "abc" gives
        // false.
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z'))
                return false;

        }
        return true;
    }

    public static String getContent(WordModel model) throws Exception {
        // model.getOob() is the block offset in datas and model.getOib() with model.getLength()
        // locate the entry inside the decoded block; the decode is skipped only while indexBlock
        // equals the block offset.
        if (indexBlock != model.getOob()) {
            byte[] byte1 = Arrays.copyOfRange(datas, model.getOob(), model.getOob() + 8);
            byte[] byte2 = Arrays.copyOfRange(datas, model.getOob() + 8, model.getOob() + 16);
            lengthOfBlock = (int) convertByteToLong(byte1);
            lengthOfEncrypt = (int) convertByteToLong(byte2);
            byte[] encrypt = Arrays.copyOfRange(datas, model.getOob() + 16, model.getOob() + 16 + lengthOfEncrypt);
            // Block layout is the same as in the search methods: header, encrypted prefix, then
            // the plain part up to 16 + lengthOfBlock.
            byte[] block = Arrays.copyOfRange(datas, model.getOob() + 16 + lengthOfEncrypt, model.getOob() + 16 + lengthOfBlock);
            byte[] decrypt = decryptToByte(encrypt);

            byte[] result = new byte[decrypt.length + block.length];

            System.arraycopy(decrypt, 0, result, 0, decrypt.length);
            System.arraycopy(block, 0, result, decrypt.length, block.length);

            byteBlock = decompress2(result);
        }
        // The entry bytes are cut from the decoded block before UTF-8 decoding, so the offsets
        // count bytes, not characters.
        byte[] bytes = Arrays.copyOfRange(byteBlock, model.getOib(), model.getOib() + model.getLength());
        return new String(bytes, "UTF-8");
    }

    public static String getTypeDictName(int typeDict) {
        // Returns the display name for a dictionary id, or "" when the id is not in the list.
        for (TypeDictModel model : getListTypeDictionary()) {
            if (model.getId() == typeDict)
                return model.getName();
        }
        return "";
    }


    public static byte[] compress(byte[] data) throws IOException {
        // zlib-deflates the whole input in 1 KB output chunks; finish() must come before the loop
        // or finished() never becomes true.
        Deflater deflater = new Deflater();
        deflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);

        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            outputStream.write(buffer, 0, count);
        }
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        deflater.end();

        // Sizes are logged in whole KiB by integer division, so 1500 bytes logs as 1.
        Log.e("Debug", "Original: " + data.length / 1024);
        Log.e("Debug", "Compressed: " + output.length / 1024);
        return output;
    }

    public static byte[] decompress(byte[] data) throws IOException, DataFormatException {
        // Inverse of compress for zlib data, inflating in 1 KB chunks until the stream reports its
        // end.
        Inflater inflater = new Inflater();
        inflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            outputStream.write(buffer, 0, count);
        }
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        inflater.end();

        Log.e("Debug", "Original: " + data.length);
        Log.e("Debug", "Uncompressed: " + output.length);
        return output;
    }

    public static byte[] decompress2(byte[] data) throws Exception {
        // Gunzips the whole input into memory; this is the decoder the block readers use, and a
        // corrupt stream throws out to the caller.
        ByteArrayInputStream bin = new ByteArrayInputStream(data);
        GZIPInputStream gzipper = new GZIPInputStream(bin);

        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // read returns -1 at the end of the stream, which ends the loop.
        for (int len; (len = gzipper.read(buffer)) > 0; )
            out.write(buffer, 0, len);
        gzipper.close();
        out.close();

        return out.toByteArray();
    }


    public static boolean checkIsZipData(byte[] compress) {
        // Tests for the gzip magic bytes 0x1f and 0x8b (31 and -117 as signed bytes); inputs of
        // two bytes or fewer always give false.
        return compress.length > 2 && compress[0] == 31 && compress[1] == -117;
    }

    public static long convertByteToLong(byte[] bytes) {
        // Reads the first eight bytes as a little-endian long; fewer than eight bytes throw
        // BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getLong();


    }

    public static int dpToPx(Context activity, int dp) {
        // Scales by screen density and rounds; at density 2.0, 8 dp gives 16 px, and at 1.5, 3 dp
        // gives 4.5, rounded to 5.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    public static void showDialogNoti(Activity activity, String title, String msg, DialogInterface.OnDismissListener dismissListener) {
        // The positive button just dismisses; the caller's listener is attached after show() and
        // still runs because dismissal happens later.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
        dialog.setOnDismissListener(dismissListener);

    }

    public static void hideKeyBoard(Context activity, View editText) {
        // Uses the view's window token to close the soft keyboard for that window.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network gives null, reported as not connected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static void rateApp(Activity activity) {
        // Records that the rate prompt was used before launching, so the flag is set even if no
        // store can be opened.
        new SharedPref(activity).putInt("key_show_rate_app", 1);
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void feedback(Activity activity) {
        // Opens a mail composer with device model and SDK level in the body; if no app can handle
        // it, the exception is swallowed and nothing happens.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for English - Vietnamese Dictionary by Example Studio version 1.0");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Sent from " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT + "\n\n");
        try {
            activity.startActivity(emailIntent);

        } catch (Exception e) {

        }
    }

    public static String copyBundledRealmFile(Activity activity, String oldFileName, String path) {
        // Copies the asset only when the target file does not exist yet.
        try {
            File file = new File(path);
            if (!file.exists()) {
                InputStream inputStream = activity.getAssets().open(oldFileName);
                FileOutputStream outputStream = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, bytesRead);
                }
                outputStream.close();
                inputStream.close();
                // The path is returned only when a copy was made; an existing file or an
                // IOException returns null, so null does not mean the file is missing.
                return file.getAbsolutePath();

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static void deleteFile(Activity activity, String oldFileName, String path) {
        // Deletes the file at path when present; the result of delete() is ignored.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean checkFileExist(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    public static void shareTextHtml(Activity activity, WordModel wordModel) {
        // Shares the raw HTML content as text/html with the word as subject.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/html");
        share.putExtra(Intent.EXTRA_SUBJECT, wordModel.getWord());
        share.putExtra(Intent.EXTRA_TEXT, wordModel.getContent());
        activity.startActivity(share);
    }

    public static void shareScreenshot(Activity activity, String subject) {
        // Falcon writes the screenshot into the file first, then the file is shared as a file URI
        // through a chooser.
        File file = Utils.getScreenshotFile(activity);
        Falcon.takeScreenshot(activity, file);
        Uri uri = Uri.fromFile(file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }


    protected static File getScreenshotFile(Activity activity) {
        // Directory creation failures surface as RuntimeException; the file name is the current
        // time formatted plus ".png".
        File screenshotDirectory;
        try {
            screenshotDirectory = getScreenshotsDirectory(activity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        DateFormat dateFormat = new SimpleDateFormat("",
                Locale.getDefault());
        String screenshotName = dateFormat.format(new Date()) + ".png";

        return new File(screenshotDirectory, screenshotName);
    }

    private static File getScreenshotsDirectory(Context context) throws IllegalAccessException {
        // One subfolder per package under external Pictures when storage is mounted, otherwise
        // under the app-private "screens" directory.
        String dirName = "screenshots_" + context.getPackageName();

        File rootDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            rootDir = context.getDir("screens", Context.MODE_PRIVATE);
        }

        File directory = new File(rootDir, dirName);

        // Throws only when the folder is missing and mkdirs fails, so an existing folder is
        // reused.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalAccessException("Unable to create screenshot directory " + directory.getAbsolutePath());
        }

        return directory;
    }

    public static void unzip(Activity context, String assetName, String outputDir) throws IOException {
        // Extracts every entry of a zip asset into outputDir; any failure is caught below and
        // dropped, so callers get no error even though the method declares IOException.
        try {

            File f = new File(outputDir);

            if (!f.isDirectory()) {
                f.mkdirs();
            }
            ZipInputStream zin = new ZipInputStream(
                    context.getAssets().open(assetName));
            try {
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    // The entry name is appended directly, so outputDir must end with a path
                    // separator.
                    String path = outputDir + ze.getName();


                    if (ze.isDirectory()) {
                        File unzipFile = new File(path);
                        if (!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    } else {
                        // Existing files are overwritten (append is false); the copy goes byte by
                        // byte until the entry's end.
                        FileOutputStream fout = new FileOutputStream(path, false);


                        try {
                            for (int c = zin.read(); c != -1; c = zin.read()) {
                                fout.write(c);
                            }

                            zin.closeEntry();
                        } finally {
                            fout.close();
                        }
                    }
                }
            } finally {
                // The zip stream is closed in finally even when writing an entry fails.
                zin.close();
            }
        } catch (Exception e) {
        }
    }


}
