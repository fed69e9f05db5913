/*
 * Formats typed text against a mask read from XML attributes: mask positions holding the
 * placeholder character (default '#') take user input, and every other mask character is inserted
 * by the view. setup must run before init, which registers the view as its own TextWatcher; the
 * one-argument constructor calls neither, leaving an empty mask and no watcher. Every edit the
 * view makes to its own text first sets mIsUpdating, so the callback that edit triggers returns at
 * once instead of re-running the mask. The field can also be flagged invalid with a red-bordered
 * background, cleared when focus returns.
 */
package com.br.dordenor.irecarga.common.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.br.dordenor.irecarga.R;

public class StateMaskedEditText extends EditText implements TextWatcher {

    /**
     * Overwritten by setup with the mask attribute; only the one-argument constructor leaves it
     * empty.
     */
    private String mask = "";
    /**
     * Mask positions equal to this character accept typed input; every other mask character is
     * fixed.
     */
    private char charRepresentation;
    private char maskFill;

    /**
     * One-shot flag: set just before the view changes its own text, then cleared by the single
     * onTextChanged call that change causes.
     */
    private boolean mIsUpdating;
    private boolean mAcceptOnlyNumbers;
    private boolean mAcceptSpecialCharacters;

    private int INVALID_DRAWABLE_BACKGROUND_ID = R.drawable.shape_box_red_with_border;
    private int VALID_DRAWABLE_BACKGROUND_ID = R.drawable.shape_box_white_with_border;

    private boolean isInvalid = false;

    public StateMaskedEditText(Context context) {
        super(context);

    }

    public StateMaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup(attrs, context);

        init();
    }

    public StateMaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup(attrs, context);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StateMaskedEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setup(attrs, context);

        init();
    }

    private void setup(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StateMaskedEditText);

        // Pega as opções do atributo e coloca na var mask
        this.mask = attributes.getString(R.styleable.StateMaskedEditText_mask);

        String maskFill = attributes.getString(R.styleable.StateMaskedEditText_mask_fill);
        // Only the first character of mask_fill is kept; a missing or empty attribute gives a
        // space.
        this.maskFill = maskFill != null && maskFill.length() > 0? maskFill.charAt(0) : ' ';
        this.mAcceptOnlyNumbers = attributes.getBoolean(R.styleable.StateMaskedEditText_mask_only_numbers, false);

        String representation = attributes.getString(R.styleable.StateMaskedEditText_mask_char);
        // Only the first character of mask_char is used; without the attribute the placeholder is
        // '#'.
        if (representation == null) {
            this.charRepresentation = '#';
        } else {
            this.charRepresentation = representation.charAt(0);
        }
        attributes.recycle();

        // Consome as ações do teclado, exceto a de avançar para o próximo campo.
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Returning false leaves NEXT to the default handling, which moves focus to
                    // the next field.
                    case EditorInfo.IME_ACTION_NEXT:
                        return false;
                    default:
                        return true;
                }
            }
        })
        ;

        // Lança uma exceção pra quando não tem máscara.
        if (mask == null) {
            // Because this runs during construction, a layout that uses this view without the mask
            // attribute fails to inflate.
            throw new RuntimeException("Mask can't be null");
        }

        mIsUpdating = false;

        // Makes sure an editable buffer exists, because onTextChanged inserts mask characters
        // through getEditableText().
        if (getEditableText() == null) {
            setTextKeepState("", BufferType.EDITABLE);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && isInvalid) {
            resetField();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && isInvalid) {
            resetField();
        }
    }

    public void setFieldInvalid() {
        isInvalid = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ContextCompat.getDrawable(getContext(), INVALID_DRAWABLE_BACKGROUND_ID));
        }
        else {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), INVALID_DRAWABLE_BACKGROUND_ID));
        }
    }

    /**
     * Unlike StateEditText, this always applies the white-bordered drawable and never restores a
     * background declared in the layout.
     */
    public void resetField() {
        isInvalid = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ContextCompat.getDrawable(getContext(), VALID_DRAWABLE_BACKGROUND_ID));
        }
        else {
            setBackgroundDrawable(ContextCompat.getDrawable(getContext(), VALID_DRAWABLE_BACKGROUND_ID));
        }
    }

    // Prepara o EditText adicionado o TextChangeListener nele.
    private void init() {
        // Registered only by the constructors that take attributes, after setup has loaded the
        // mask.
        addTextChangedListener(this);
    }

    // Trata as mudanças de texto no EditText para criar o comportamento de mudanças de texto.
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Verifica se a máscara não é nula.
        if (this.mask != null) {
            // This call is the echo of the view's own edit, so the flag is consumed and masking is
            // skipped.
            if (this.mIsUpdating) {
                this.mIsUpdating = false;
                return;
            }

            // Keeps the subSequence range inside the current text.
            if (count + start <= charSequence.length()) {
                // Retorna a CharSequence correspondente a um local especificado.
                CharSequence insertedSequence = charSequence.subSequence(start, count + start);

                // Input whose last character is a fixed mask character is left as typed; an empty
                // range, as in a deletion, goes on to be checked.
                if (!isSpecialCharacter(insertedSequence)) {
                    // Removes fixed mask characters so only user characters are tested; with mask
                    // "##-##", pasting "12-3" is checked as "123".
                    insertedSequence = replaceMask(insertedSequence);

                    if (this.mAcceptOnlyNumbers && !isNumeric(insertedSequence)) {
                        // Rejects the whole inserted range, leaving the text as it was before the
                        // insert.
                        delete((start), (start + count));
                        return;
                    } else if ((charSequence != null && charSequence.length() > this.mask.length())) {
                        delete((start), (start + count));
                        return;
                    } else {
                        // Captured once, so characters inserted inside the loop don't extend it
                        // and index never passes the mask length.
                        int textLength = length();
                        // Ajuste de máscara
                        for (int index = 0; index < textLength; index++) {
                            char m = this.mask.charAt(index);

                            char e = getText().charAt(index);

                            // Example with mask "##-##": typing "3" after "12" gives "123"; at
                            // index 2 the mask holds '-' but the text holds '3', so '-' is
                            // inserted to give "12-3".
                            if (m != charRepresentation) {
                                if (m != e) {
                                    // Set before each insert because every insert fires
                                    // onTextChanged again, which must return early.
                                    this.mIsUpdating = true;
                                    getEditableText().insert(index, String.valueOf(m));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private CharSequence replaceMask(CharSequence cs) {
        // Removing the placeholder from the mask leaves its fixed characters; with "(##)
        // ####-####" those are "() -", and each one is stripped from the input.
        String fixedChars = this.mask.replace(String.valueOf(charRepresentation), "");
        char[] specialCh = fixedChars.toCharArray();

        for (char c : specialCh) {
            cs = cs.toString().replace(String.valueOf(c), "");
        }

        return cs;
    }

    // Verifica se o último caractere do texto é um caractere fixo da máscara.
    private boolean isSpecialCharacter(CharSequence cs) {
        // A zero-length sequence gives last = -1, so the method returns false.
        String fixedChars = this.mask.replace(String.valueOf(charRepresentation), "");
        char[] specialCh = fixedChars.toCharArray();
        int last = cs.length() - 1;
        if (last >= 0) {
            for (char c : specialCh) {
                if (cs.charAt(last) == c) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void delete(int startIndex, int endIndex) {
        // Set first so that the text-change callback caused by the deletion returns early.
        this.mIsUpdating = true;
        // Apaga o trecho indicado e reaplica o texto mantendo o estado.
        setTextKeepState(getText().delete(startIndex, endIndex), BufferType.EDITABLE);
    }

    // Verifica se o texto passado é numérico. Aceita números vazios também.
    private boolean isNumeric(CharSequence text) {
        // The empty case lets a pure deletion, whose inserted range is empty, pass the
        // numeric-only check.
        return TextUtils.isEmpty(text) || TextUtils.isDigitsOnly(text);
    }

}
